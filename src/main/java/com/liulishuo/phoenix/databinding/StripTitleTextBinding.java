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

/**
 * Binds a TitleStrip's title into the single TextView at the layout root, which is slot 0 of the
 * bindings array.
 */
public class StripTitleTextBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    // views
    public final TextView titleText;
    // variables
    private com.liulishuo.phoenix.ui.result.strip.TitleStrip model;
    // 0x1: model changed, 0x2: full rebind
    private long mDirtyFlags = -1L;

    /**
     * The field starts at -1, with every bit set. invalidateAll below narrows it to 0x2, and that
     * bit still passes the 0x3 mask in ap.
     */
    public StripTitleTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.titleText = (TextView) bindings[0];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending model bit is replaced. 0x2 alone still
            // makes the next ap apply everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including right after construction.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 17 returns false, so the caller can tell the variable does not belong
        // to this layout.
        boolean variableSet = true;
        switch (variableId) {
            // model variable
            case 17:
                setModel((com.liulishuo.phoenix.ui.result.strip.TitleStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.liulishuo.phoenix.ui.result.strip.TitleStrip model) {
        // The field is written before the bit is set under the lock. A pass that sees 0x1 also
        // sees the new model.
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so field-change callbacks never mark anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during this pass sets
        // its bit again for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        com.liulishuo.phoenix.ui.result.strip.TitleStrip model = this.model;

        // 0x3 covers both a model change and a full rebind. A null model leaves modelTitle null,
        // and null is still passed to the text setter.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.title
                modelTitle = model.title;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }

    /**
     * Inflates the strip_title_text layout and binds it.
     *
     * @param inflater         The LayoutInflater used to inflate the layout.
     * @param viewGroup        An optional parent view group.
     * @param setContentView   Whether the inflated view is attached to the parent.
     * @param bindingComponent The binding component to use.
     */
    public static StripTitleTextBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean setContentView, DataBindingComponent bindingComponent) {
        return (StripTitleTextBinding) DataBindingUtil.inflate(inflater, com.liulishuo.phoenix.R.layout.strip_title_text, viewGroup, setContentView, bindingComponent);
    }

    /**
     * Inflates the strip_title_text layout and binds it with the default binding component.
     *
     * @param inflater         The LayoutInflater used to inflate the layout.
     * @param viewGroup        An optional parent view group.
     * @param setContentView   Whether the inflated view is attached to the parent.
     */
    public static StripTitleTextBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean setContentView) {
        return inflate(inflater, viewGroup, setContentView, DataBindingUtil.getDefaultComponent());
    }


    /**
     * Binds an already inflated strip_title_text root view.
     *
     * @param view             The already inflated root view.
     * @param bindingComponent The binding component to bind to the view.
     * @return The binding for the view.
     * @throws RuntimeException if the view's tag does not match the layout.
     */
    public static StripTitleTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, or none at all, throws before
        // a binding is built.
        if (!"layout/strip_title_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StripTitleTextBinding(bindingComponent, view);
    }
}
