/*
 * A vertical list of sentence rows that reuses its child views. setSentences trims or inflates
 * item_sentence views until their count matches the list, then sets each row's text. A null list
 * is treated as empty and removes every row.
 */
package com.liulishuo.phoenix.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;

import java.util.Collections;
import java.util.List;

public class SentenceListLayout extends LinearLayout {

    public SentenceListLayout(Context context) {
        super(context);
    }

    public SentenceListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SentenceListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSentences(List<String> sentences) {
        if (sentences == null) {
            sentences = Collections.emptyList();
        }

        int childCount = getChildCount();
        // remove some children
        while (childCount > sentences.size()) {
            // Removes from the end, so the rows that stay keep their positions.
            removeViewAt(--childCount);
        }
        // add some children
        while (childCount < sentences.size()) {
            addView(createItemView());
            childCount++;
        }

        // Each child is cast to TextView, so the root of item_sentence must be a TextView; after
        // the loops childCount equals sentences.size().
        for (int i = 0; i < childCount; i++) {
            ((TextView) getChildAt(i)).setText(sentences.get(i));
        }

        // postInvalidate queues a redraw and may also be called from outside the UI thread.
        postInvalidate();
    }

    private View createItemView() {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.item_sentence, this, false);
    }
}
