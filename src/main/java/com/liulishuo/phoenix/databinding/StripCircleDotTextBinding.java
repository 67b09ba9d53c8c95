/*
 * Shows a TextStrip's text in a single TextView that is also the layout root. setStripText stores
 * the strip, marks bit 0x1 and requests a rebind. executeBindings writes the text when bit 0x1 or
 * the full-refresh bit 0x2 is set. Nothing on the strip is observed, so a changed text needs
 * another setStripText or invalidateAll.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.result.strip.TextStrip;

public class StripCircleDotTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private TextStrip stripText;
    /**
     * The -1 start is replaced by 2 in the constructor, and it drops to 0 after each pass.
     */
    private long mDirtyFlags = -1L;

    private final TextView textView;

    public StripCircleDotTextBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // One slot, because the root itself is the TextView.
        final Object[] bindings = mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 2 alone marks a full refresh; the 0x3 mask in executeBindings covers it.
            mDirtyFlags = 2;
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
        // Any id other than 17 returns false and changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            // variable id of the bound strip
            case 17:
                setStripText((com.liulishuo.phoenix.ui.result.strip.TextStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setStripText(TextStrip stripText) {

        this.stripText = stripText;
        // Sets the replaced-variable bit under the lock, so it cannot race with executeBindings
        // clearing the flags.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change event ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.liulishuo.phoenix.ui.result.strip.TextStrip stripText = this.stripText;
        java.lang.String stripTextText = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // A null strip leaves the text null, so the view is given null text.
            if (stripText != null) {
                // read stripText.text
                stripTextText = stripText.text;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, stripTextText);
        }
    }

    public static StripCircleDotTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StripCircleDotTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates strip_circle_dot_text and returns the binding attached to its root.
        return (StripCircleDotTextBinding) DataBindingUtil.inflate(inflater, R.layout.strip_circle_dot_text, root, attachToRoot, bindingComponent);
    }

    public static StripCircleDotTextBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws.
        if ("layout/strip_circle_dot_text_0".equals(view.getTag())) {
            return new StripCircleDotTextBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
