/*
 * A FlexboxLayout of word chips that reuses its child views. setWords removes or inflates
 * item_word_group views until their count matches the list, then sets each chip's text. A null
 * list is treated as empty and removes every chip.
 */
package com.liulishuo.phoenix.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.phoenix.R;

import java.util.Collections;
import java.util.List;

public class WordGroupLayout extends com.google.android.flexbox.FlexboxLayout {

    public WordGroupLayout(Context context) {
        super(context);
    }

    public WordGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWords(List<String> words) {
        if (words == null) {
            words = Collections.emptyList();
        }

        int childCount = getChildCount();
        // remove some children
        while (childCount > words.size()) {
            // Removes from the end, so the chips that stay keep their order.
            removeViewAt(--childCount);
        }
        // add some children
        while (childCount < words.size()) {
            addView(createItemView());
            childCount++;
        }

        // Each child is cast to TextView, so item_word_group's root must be a TextView; after the
        // loops childCount equals words.size().
        for (int i = 0; i < childCount; i++) {
            ((TextView) getChildAt(i)).setText(words.get(i));
        }

        // postInvalidate queues a redraw and may also be called from outside the UI thread.
        postInvalidate();
    }

    private View createItemView() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.item_word_group, this, false);
    }
}
