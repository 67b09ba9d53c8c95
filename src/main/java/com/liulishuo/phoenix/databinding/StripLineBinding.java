/*
 * Sets the vertical padding of a FrameLayout from a RangeStrip. The strip's startIndex and
 * endIndex are resolved to dimensions through ResourceUtils and applied as top and bottom padding.
 * setStrip sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings recomputes both
 * paddings when either bit is present. Nothing is observed, so a later change to the strip's
 * indices reaches the view only through another setStrip or invalidateAll.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.adapters.ViewBindingAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.ResourceUtils;
import com.liulishuo.phoenix.ui.result.strip.RangeStrip;

public class StripLineBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no includes and no id-only views; mapBindings fills a
     * single slot, the root frame.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout stripFrame;
    private RangeStrip strip;
    private long mDirtyFlags = -1L;

    public StripLineBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed slots, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.stripFrame = (FrameLayout) bindings[0];
        this.stripFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static StripLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StripLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (StripLineBinding) DataBindingUtil.inflate(inflater, R.layout.strip_line, root, attachToRoot, bindingComponent);
    }

    public static StripLineBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/strip_line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StripLineBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. It falls inside the 0x3 mask, so the first bind sets
            // both paddings even when no strip is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 17 is the strip variable id shared by the strip bindings. Other ids return false.
            case 17:
                setStrip((RangeStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setStrip(RangeStrip Strip) {
        this.strip = Strip;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the bits under the lock, so a setStrip made during the bind is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RangeStrip strip = this.strip;
        int stripStartIndex = 0;
        int stripEndIndex = 0;
        float startPadding = 0f;
        float endPadding = 0f;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null strip leaves both ids at 0.
            if (strip != null) {
                stripStartIndex = strip.startIndex;
                stripEndIndex = strip.endIndex;
            }
            // Each index is a dimension resource id (0 for none), resolved with the root's context
            // before it is applied.
            startPadding = ResourceUtils.getDimensionOrZero(getRoot().getContext(), stripStartIndex);
            endPadding = ResourceUtils.getDimensionOrZero(getRoot().getContext(), stripEndIndex);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The end index drives the bottom padding and the start index the top padding.
            ViewBindingAdapter.setPaddingBottom(this.stripFrame, endPadding);
            ViewBindingAdapter.setPaddingTop(this.stripFrame, startPadding);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change notice can make the binding dirty.
        return false;
    }
}
