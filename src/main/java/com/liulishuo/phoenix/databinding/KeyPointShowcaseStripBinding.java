/*
 * Wraps a PercentRelativeLayout whose centre Space is located through the id table rather than a
 * binding tag and exposed as the public field centerSpace. Callers get one from inflate() or
 * bind() and use centerSpace for direct access to that Space. The flag field only tracks whether
 * the first pass has run; no view depends on it.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.result.strip.SpacerStrip;

/**
 * Layout with a centred Space and no bound expressions. executeBindings() only clears the flags and setItem()
 * sets no flag, so binding an item never changes the views.
 */
public class KeyPointShowcaseStripBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps R.id.show_case_center to slot 1, so mapBindings finds the Space by id even though
        // it carries no binding tag.
        sViewsWithIds.put(R.id.show_case_center, 1);
    }
    
    public final Space centerSpace;
    private final PercentRelativeLayout rootLayout;
    private SpacerStrip item;
    // pending change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    public KeyPointShowcaseStripBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two slots are used: slot 0 is the root layout and slot 1 the Space.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (PercentRelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        // The Space's tag is left untouched because it was found by id, not by tag.
        this.centerSpace = (Space)bindings[1];
        setRootTag(view);
        // Sets 0x2, so hasPendingBindings() returns true until the first executeBindings() runs,
        // even though that pass changes no view.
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
                // Id 17, the item id BindingViewHolder sets on every strip.
                case 17 :
                    setItem((com.liulishuo.phoenix.ui.result.strip.SpacerStrip) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setItem(SpacerStrip Item) {
        // Only the reference is stored; once the first pass has cleared the flags,
        // hasPendingBindings() stays false after this call.
        this.item = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot exists only to clear the flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static KeyPointShowcaseStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static KeyPointShowcaseStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (KeyPointShowcaseStripBinding)DataBindingUtil.inflate(inflater, R.layout.strip_key_point_showcase, root, attachToRoot, bindingComponent);
    }

    public static KeyPointShowcaseStripBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; anything else throws
        // RuntimeException.
        if (!"layout/strip_key_point_showcase_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new KeyPointShowcaseStripBinding(bindingComponent, view);
    }
}
