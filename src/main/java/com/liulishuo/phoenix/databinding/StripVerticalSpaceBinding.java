package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Binds a CountStrip to the root FrameLayout, slot 0. endIndex feeds the background resource and
 * startIndex feeds the dimension lookup.
 */
public class StripVerticalSpaceBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    // views
    private final FrameLayout spaceLayout;
    // variables
    private com.liulishuo.phoenix.ui.result.strip.CountStrip model;
    // 0x1: model changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * The dirty field starts at -1. invalidateAll then leaves only 0x2, which still passes the 0x3
     * mask.
     */
    public StripVerticalSpaceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.spaceLayout = (FrameLayout) bindings[0];
        this.spaceLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending model bit is dropped. The full-rebind bit
            // covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set, including right after construction.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // model variable
            case 17:
                setModel((com.liulishuo.phoenix.ui.result.strip.CountStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.liulishuo.phoenix.ui.result.strip.CountStrip model) {
        // The model is written before its bit is set under the lock, so a pass that sees 0x1 reads
        // the new model.
        this.model = model;
        synchronized (this) {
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
        // Flags are copied and cleared under the lock. A setter that runs during this pass
        // re-marks its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.liulishuo.phoenix.ui.result.strip.CountStrip model = this.model;
        // Both indexes default to 0 when the model is null, and the dimension lookup is still made
        // with 0.
        int modelEndIndex = 0;
        float spaceLayoutContextHeightEndIndex = 0f;
        int modelStartIndex = 0;

        // 0x3 covers a model change and a full rebind. Both indexes are re-read together, so a
        // change to either one reapplies both.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.endIndex
                modelEndIndex = model.endIndex;
                // read model.startIndex
                modelStartIndex = model.startIndex;
            }


            // read com.liulishuo.phoenix.lib.ResourceUtils.getDimensionOrZero(root context, model.startIndex)
            spaceLayoutContextHeightEndIndex = com.liulishuo.phoenix.lib.ResourceUtils.getDimensionOrZero(getRoot().getContext(), modelStartIndex);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the resource id is 0, which setBackgroundResource treats as
            // removing the background.
            this.spaceLayout.setBackgroundResource(modelEndIndex);
            ViewBindingAdapter.setPaddingTop(this.spaceLayout, spaceLayoutContextHeightEndIndex);
        }
    }

    /**
     * Inflates the strip_vertical_space layout and binds it.
     *
     * @param inflater         The LayoutInflater used to inflate the layout.
     * @param viewGroup        An optional parent view group.
     * @param setContentView   Whether the inflated view is attached to the parent.
     * @param bindingComponent The binding component to use.
     */
    public static StripVerticalSpaceBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean setContentView, DataBindingComponent bindingComponent) {
        return (StripVerticalSpaceBinding) DataBindingUtil.inflate(inflater, com.liulishuo.phoenix.R.layout.strip_vertical_space, viewGroup, setContentView, bindingComponent);
    }

    /**
     * Inflates the strip_vertical_space layout and binds it with the default binding component.
     *
     * @param inflater         The LayoutInflater used to inflate the layout.
     * @param viewGroup        An optional parent view group.
     * @param setContentView   Whether the inflated view is attached to the parent.
     */
    public static StripVerticalSpaceBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean setContentView) {
        return inflate(inflater, viewGroup, setContentView, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Binds an already inflated strip_vertical_space root view.
     *
     * @param view             The already inflated root view.
     * @param bindingComponent The binding component to bind to the view.
     * @return The binding for the view.
     * @throws RuntimeException if the view's tag does not match the layout.
     */
    public static StripVerticalSpaceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, or none, throws before a
        // binding is built.
        if (!"layout/strip_vertical_space_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StripVerticalSpaceBinding(bindingComponent, view);
    }
}
