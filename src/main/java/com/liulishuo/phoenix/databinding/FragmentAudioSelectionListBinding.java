/*
 * Wraps a layout whose only view, the root, is a RecyclerView, and exposes it as recyclerView. No
 * variables are accepted and no objects are observed, so executeBindings has nothing to bind; it
 * only clears the dirty flags.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentAudioSelectionListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView recyclerView;

    private long mDirtyFlags = -1;

    public FragmentAudioSelectionListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed to super reserves no observable slots, matching onFieldChange, which always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only makes hasPendingBindings true until the next executeBindings clears it.
            mDirtyFlags = 1;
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
        // Every variable id is rejected, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the pass's only effect, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }

    public static FragmentAudioSelectionListBinding bind(View inflate, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag, or a RuntimeException is thrown.
        if (!"layout/fragment_audio_selection_list_0".equals(inflate.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflate.getTag());
        }
        return new FragmentAudioSelectionListBinding(bindingComponent, inflate);
    }
}
