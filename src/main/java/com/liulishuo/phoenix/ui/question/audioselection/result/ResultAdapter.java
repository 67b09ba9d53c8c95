/*
 * RecyclerView adapter for the result list. setItems wraps each ChoiceGroup in an AudioItem, and
 * each group's question count picks its row layout. Holders track whether they are attached
 * through the bind, attach and detach callbacks, and below Lollipop a holder that is detached
 * while flagged attached is rebound. Play requests pass through to the listener, which the
 * activity sets to itself and clears on destroy.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.CollectionUtils;
import com.liulishuo.phoenix.ui.question.engine.ChoiceGroup;

import java.util.ArrayList;
import java.util.List;

class ResultAdapter extends RecyclerView.Adapter<ResultViewHolder> implements AudioItem.AudioItemListener {
    private final List<AudioItem> items;
    private AudioItem.AudioItemListener listener;

    public ResultAdapter(AudioItem.AudioItemListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
    }

    public void setListener(AudioItem.AudioItemListener listener) {
        this.listener = listener;
    }

    /**
     * Sends no change notification; ResultConsumer calls notifyDataSetChanged afterwards. With
     * continuousNumbering, groups of 3 and 2 questions start at 1 and 4; without it, every group
     * starts at 1.
     */
    public void setItems(List<ChoiceGroup> choiceGroupList, boolean continuousNumbering) {
        items.clear();
        int number = 1;
        for (ChoiceGroup group : choiceGroupList) {
            // Each item keeps the listener that is current at this call, so a later setListener
            // does not change it.
            items.add(new AudioItem(group, listener, number));
            if (continuousNumbering) {
                number += group.questions.length;
            }
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        // viewType is the group's question count from getItemViewType. Counts 1 to 5 have their
        // own layout, and any other count, including 0, gets the not-supported layout.
        switch (viewType) {
            case 1:
                layoutId = R.layout.item_listening_result_selection1;
                break;
            case 2:
                layoutId = R.layout.item_listening_result_selection2;
                break;
            case 3:
                layoutId = R.layout.item_listening_result_selection3;
                break;
            case 4:
                layoutId = R.layout.item_listening_result_selection_4;
                break;
            case 5:
                layoutId = R.layout.item_listening_result_selection_5;
                break;
            default:
                layoutId = R.layout.item_format_not_supported;
                break;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        return new ResultViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        holder.bind(items.get(position));
        // A newly bound holder starts unattached, and the flag is set to true in onViewAttachedToWindow.
        holder.setAttached(false);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOf(items);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).group.questions.length;
    }

    @Override
    public void onItemPlayRequested(AudioItem item) {
        if (listener != null) {
            listener.onItemPlayRequested(item);
        }
    }

    @Override
    public void onViewAttachedToWindow(ResultViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.setAttached(true);
    }

    @Override
    public void onViewDetachedFromWindow(ResultViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // On devices below Lollipop, a holder detached while still flagged attached is rebound to
        // its item. This registers its property callback again and refreshes its binding.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && holder.isAttached()) {
            holder.rebind();
        }
    }
}
