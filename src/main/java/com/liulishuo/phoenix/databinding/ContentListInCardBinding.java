/*
 * Binds a card-view root and a recycler view for a layout that has no variables. Nothing is bound
 * here: executeBindings only clears the dirty bits, and the recycler is exposed for callers to set
 * up.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.liulishuo.phoenix.R;

public class ContentListInCardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the content_list view id to slot 1, so mapBindings finds the recycler by id instead
        // of by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_list, 1);
    }

    private long mDirtyFlags = -1L;
    private final CardView cardView;
    public final RecyclerView recyclerView;

    public ContentListInCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds);
        // The recycler's tag is left as is because it was found by id. Only the root had a binding
        // tag to clear.
        this.recyclerView = (RecyclerView) bindings[1];
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the bits is the whole pass, and it makes hasPendingBindings return false
            // afterwards.
            this.mDirtyFlags = 0;
        }
    }

    public static ContentListInCardBinding bind(View view, DataBindingComponent bindingComponent) {

        // Accepts only a root tagged "layout/content_list_in_card_0" and throws otherwise.
        if (!"layout/content_list_in_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentListInCardBinding(bindingComponent, view);
    }
}
