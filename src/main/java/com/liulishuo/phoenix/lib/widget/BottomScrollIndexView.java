/*
 * A horizontally scrolling row of labelled index items, each one third of the screen width, with
 * one item shown as checked. setIndexLabels reuses the existing item views, adds or removes views
 * until their count matches the labels, then relabels them, rebinds their clicks and checks the
 * first. Each item view carries its ItemScrollIndexBinding as its tag; setChecked, setItemLabel
 * and bindItemClick all read that tag back. A click checks the tapped item and then reports its
 * index to the listener, if one is set.
 */
package com.liulishuo.phoenix.lib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.liulishuo.phoenix.databinding.ItemScrollIndexBinding;
import com.liulishuo.phoenix.lib.CollectionUtils;

import java.util.List;

public class BottomScrollIndexView extends HorizontalScrollView {
    protected LinearLayout itemContainer;
    private int itemWidth;
    OnIndexSelectedListener listener;

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }

    public BottomScrollIndexView(Context context) {
        super(context);
        init();
    }

    public BottomScrollIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomScrollIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomScrollIndexView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so the single LinearLayout child exists before any labels are
     * set; all item views go into it rather than into the scroll view.
     */
    private void init() {
        itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams layoutParams = itemContainer.getLayoutParams();
        if(layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        itemContainer.setLayoutParams(layoutParams);

        addView(itemContainer);
    }

    /**
     * Checks the item at index and unchecks all others; an index outside 0..count-1 leaves every
     * item unchecked.
     */
    public void setChecked(int index) {
        for (int i = 0, N = itemContainer.getChildCount(); i < N; i++) {
            ItemScrollIndexBinding binding = (ItemScrollIndexBinding) itemContainer
                    .getChildAt(i).getTag();

            binding.setChecked(index == i);
        }
    }

    /**
     * When the label count is zero or less, all items are removed and nothing is checked.
     */
    public void setIndexLabels(List<? extends CharSequence> labels) {
        if (CollectionUtils.sizeOf(labels) <= 0) {
            itemContainer.removeAllViews();
        } else {
            int createdCount = itemContainer.getChildCount();

            //增加组件
            if (createdCount < labels.size()) {
                for (int i = createdCount, N = labels.size(); i < N; i++) {
                    addItemView();
                }
            } else { //去除组件
                // Removes views from the end; with 5 views and 3 labels, N is 2, so the loop
                // removes index 4, then index 3.
                for (int i = createdCount - 1, N = labels.size() - 1; i > N; i--) {
                    itemContainer.removeViewAt(i);
                }
            }

            // Runs over every child, which now equals labels.size(), so each reused or new view
            // gets its label and a click bound to its current position.
            for (int i = 0, N = itemContainer.getChildCount(); i < N; i++) {
                View itemView = itemContainer.getChildAt(i);
                setItemLabel(itemView, labels.get(i));
                bindItemClick(itemView, i);
            }

            setChecked(0);
        }
    }

    /**
     * Reached on every relabel, so the listener set on checkedTextView replaces any earlier one
     * for that view.
     */
    protected void bindItemClick(View itemView, int index) {
        ItemScrollIndexBinding binding = (ItemScrollIndexBinding) itemView.getTag();
        binding.checkedTextView.setOnClickListener(IndexClickListener.create(this, index));
    }

    /**
     * Static and package-visible, taking the view as a parameter; it updates the checked state
     * before notifying, so the listener already sees the new selection.
     */
    static void onIndexClick(BottomScrollIndexView view, int index, View clicked) {
        view.setChecked(index);
        if (view.listener != null) {
            view.listener.onIndexSelected(index);
        }
    }

    protected void setItemLabel(View itemView, CharSequence label) {
        ItemScrollIndexBinding binding = (ItemScrollIndexBinding) itemView.getTag();

        binding.setLabel(label);
    }

    /**
     * The binding must be stored as the root's tag here, because every other method casts getTag()
     * to ItemScrollIndexBinding.
     */
    protected void addItemView() {
        ItemScrollIndexBinding binding = ItemScrollIndexBinding.inflate(LayoutInflater.from(getContext()), itemContainer, false);
        binding.getRoot().setTag(binding);

        initItemWidth();

        ViewGroup.LayoutParams layoutParams = binding.root.getLayoutParams();
        // Each item gets a third of the screen width; on a 1080 px wide display that is 360 px, so
        // three items fill the row.
        layoutParams.width = itemWidth / 3;
        binding.root.setLayoutParams(layoutParams);

        itemContainer.addView(binding.getRoot());
    }

    /**
     * Reads the display width once and caches it; zero means it has not been read yet.
     */
    private void initItemWidth() {
        if (itemWidth == 0) {
            WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            manager.getDefaultDisplay().getSize(point);

            itemWidth = point.x;
        }
    }

    public void setListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }
}
