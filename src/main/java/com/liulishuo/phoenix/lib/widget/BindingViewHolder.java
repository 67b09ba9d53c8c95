package com.liulishuo.phoenix.lib.widget;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * Holds one generated binding; bind points the same views at each new item.
 */
public class BindingViewHolder<E> extends RecyclerView.ViewHolder {

    private final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(E item) {
        // 17 is the id of the bound item variable
        binding.setVariable(17, item);
        binding.executePendingBindings();
    }
}
