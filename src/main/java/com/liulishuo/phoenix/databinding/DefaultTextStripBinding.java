/*
 * Shows a SpannableTextStrip in one TextView: the strip's text, a drawable looked up from its
 * endIndex and a text size looked up from its startIndex. setItem() and invalidateAll() only
 * record dirty bits and request a rebind. executeBindings() later snapshots the bits, resolves
 * both resources through ResourceUtils with the root view's Context, and pushes all four values to
 * the view together. The item is not observed, because no updateRegistration call is made and
 * onFieldChange() returns false, so edits to a strip that is already set appear only after
 * setItem() or invalidateAll() runs again.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.ResourceUtils;
import com.liulishuo.phoenix.ui.result.strip.SpannableTextStrip;

/**
 * Binds a SpannableTextStrip to a single TextView. Bit 0x1 marks a new item and 0x2 a full
 * invalidation. executeBindings() does work only when one of them (mask 0x3) is set.
 */
public class DefaultTextStripBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final TextView textView;
    private SpannableTextStrip item;
    // pending change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    public DefaultTextStripBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // With no includes and no id table, mapBindings fills a single slot, and slot 0 holds the
        // TextView.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView)bindings[0];
        // The tag served only to locate the view during mapBindings, so it is cleared before
        // setRootTag() attaches this binding to the root.
        this.textView.setTag(null);
        setRootTag(view);
        // This overwrites the initial -1 with the full-invalidation bit, so the first
        // executeBindings() fills the view even before setItem() is called. With no item, the text
        // is null and both lookups receive resource id 0.
        invalidateAll();
    }

    /**
     * The bit is assigned rather than ORed, so a pending 0x1 is replaced; nothing is lost because
     * 0x2 passes the same 0x3 test.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 17 :
                    setItem((com.liulishuo.phoenix.ui.result.strip.SpannableTextStrip) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setItem(SpannableTextStrip Item) {
        // The field is written before the bit is set, so the rebind that the bit triggers reads
        // the new item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock that setItem() and invalidateAll()
        // use, so a bit set while this pass runs survives for the next pass instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float textViewTextSize = 0;
        java.lang.CharSequence itemText = null;
        android.graphics.drawable.Drawable itemEndDrawable = null;
         com.liulishuo.phoenix.ui.result.strip.SpannableTextStrip Item = item;
        int itemEndDrawable1 = 0;
        int itemStartDrawable = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves the text null and both resource ids 0.
            if (Item != null) {
                itemText = Item.text;
                itemEndDrawable1 = Item.endIndex;
                itemStartDrawable = Item.startIndex;
            }
            // Both lookups run on every pass that passes 0x3, even when only the text differs,
            // because one bit covers the whole item.
            itemEndDrawable = ResourceUtils.getDrawableOrNull(getRoot().getContext(), itemEndDrawable1);
            textViewTextSize = ResourceUtils.getDimensionOrZero(getRoot().getContext(), itemStartDrawable);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same drawable is set as both the left and the start compound drawable.
            TextViewBindingAdapter.setDrawableLeft(this.textView, itemEndDrawable);
            TextViewBindingAdapter.setDrawableStart(this.textView, itemEndDrawable);
            TextViewBindingAdapter.setText(this.textView, itemText);
            TextViewBindingAdapter.setTextSize(this.textView, textViewTextSize);
        }
    }

    /**
     * Uses the default DataBindingComponent taken from DataBindingUtil.
     */
    public static DefaultTextStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DefaultTextStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates strip_default_text and returns the binding it creates for it,
        // which is cast here to this type.
        return (DefaultTextStripBinding)DataBindingUtil.inflate(inflater, R.layout.strip_default_text, root, attachToRoot, bindingComponent);
    }

    public static DefaultTextStripBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other tag, including null,
        // throws RuntimeException before a binding is built.
        if (!"layout/strip_default_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DefaultTextStripBinding(bindingComponent, view);
    }
}
