/*
 * Binds a PlainTextStrip's text to one TextView. setItem() and invalidateAll() set a dirty bit,
 * 0x1 for a new item or 0x2 for a full refresh, and request a rebind. executeBindings() then takes
 * and clears the bits and, if either bit is set, copies the strip's text to the view. The strip is
 * not observed, so later changes to its text show only after setItem() or invalidateAll() runs
 * again.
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
import com.liulishuo.phoenix.ui.result.strip.PlainTextStrip;

public class DotTitleStripBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final TextView textView;
    private PlainTextStrip item;
    // pending change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    public DotTitleStripBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // One binding slot is used; slot 0 is the TextView.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView)bindings[0];
        this.textView.setTag(null);
        setRootTag(view);
        // Replaces the initial -1 with 0x2 so the first pass sets the text even with no item,
        // which leaves the text null.
        invalidateAll();
    }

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
                // Only variable id 17 is accepted; a value that is not a PlainTextStrip throws
                // ClassCastException on the cast.
                case 17 :
                    setItem((com.liulishuo.phoenix.ui.result.strip.PlainTextStrip) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setItem(PlainTextStrip Item) {
        // Setting the same item, or null, still sets 0x1 and forces a rebind.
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
        synchronized(this) {
            // The snapshot and reset happen under the lock, so bits set by setItem() during the
            // pass wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
         com.liulishuo.phoenix.ui.result.strip.PlainTextStrip Item = item;
        java.lang.String itemText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item, the view's text is set to null.
            if (Item != null) {
                // read Item.text
                itemText = Item.text;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, itemText);
        }
    }

    public static DotTitleStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DotTitleStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DotTitleStripBinding)DataBindingUtil.inflate(inflater, R.layout.strip_dot_title, root, attachToRoot, bindingComponent);
    }

    public static DotTitleStripBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag is this layout's marker is accepted; any other view throws
        // RuntimeException.
        if (!"layout/strip_dot_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DotTitleStripBinding(bindingComponent, view);
    }
}
