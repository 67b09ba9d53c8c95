/*
 * Puts a TextPairStrip's primary and secondary text into two TextViews inside a percent layout.
 * setStripTitle stores the strip, marks bit 0x1 and requests a rebind. executeBindings copies the
 * two strings whenever bit 0x1 or the full-refresh bit 0x2 is set. The strip's fields are read
 * once per pass and are not observed, so edits made after setting it need another setter call or
 * invalidateAll.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.result.strip.TextPairStrip;

public class StripBiColumnTitleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private TextPairStrip stripTitle;
    /**
     * Bit 0x1 means the strip was replaced and bit 0x2 means full refresh; the constructor's
     * invalidateAll replaces the -1 start.
     */
    private long mDirtyFlags = -1L;

    private final PercentRelativeLayout rootLayout;
    private final TextView primaryText;
    private final TextView secondaryText;

    public StripBiColumnTitleBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots: root 0, primary text 1, secondary text 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText = (TextView) bindings[1];
        this.primaryText.setTag(null);
        this.secondaryText = (TextView) bindings[2];
        this.secondaryText.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first pass fills both views even before a strip is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // handled in one pass.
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
                setStripTitle((com.liulishuo.phoenix.ui.result.strip.TextPairStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setStripTitle(TextPairStrip stripTitle) {

        this.stripTitle = stripTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know the strip variable changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot then clear under the lock, so a change arriving during the pass sets fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stripTitleSecondaryText = null;
        java.lang.String stripTitlePrimaryText = null;
        com.liulishuo.phoenix.ui.result.strip.TextPairStrip stripTitle = this.stripTitle;

        if ((dirtyFlags & 0x3L) != 0) {



            // With no strip, both strings stay null and both views are given null text.
            if (stripTitle != null) {
                // read stripTitle.secondaryText
                stripTitleSecondaryText = stripTitle.secondaryText;
                // read stripTitle.primaryText
                stripTitlePrimaryText = stripTitle.primaryText;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.primaryText, stripTitlePrimaryText);
            TextViewBindingAdapter.setText(this.secondaryText, stripTitleSecondaryText);
        }
    }

    public static StripBiColumnTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StripBiColumnTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates strip_bi_column_title and returns the binding attached to its root.
        return (StripBiColumnTitleBinding) DataBindingUtil.inflate(inflater, R.layout.strip_bi_column_title, root, attachToRoot, bindingComponent);
    }

    public static StripBiColumnTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws.
        if ("layout/strip_bi_column_title_0".equals(view.getTag())) {
            return new StripBiColumnTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
