/*
 * Shows a TitleScoreStrip as a title and a points line. The points line is built from the
 * format_inline_points resource using the strip's score and maxScore. setStrip sets dirty bit 0x1
 * and invalidateAll sets 0x2. executeBindings reformats and sets both texts when either bit is
 * present. Nothing is observed, so a change to the strip's fields shows only after another
 * setStrip or invalidateAll.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.result.strip.TitleScoreStrip;

public class StripTitlePointsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextView pointsText;
    /**
     * The slots are 0 for this container, 1 for the points text and 2 for the title, matching the
     * casts in the constructor.
     */
    private final RelativeLayout container;
    private final TextView titleText;
    private TitleScoreStrip strip;
    private long mDirtyFlags = -1L;

    public StripTitlePointsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed slots; the strip is held as a plain field.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.pointsText = (TextView) bindings[1];
        this.pointsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static StripTitlePointsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StripTitlePointsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (StripTitlePointsBinding) DataBindingUtil.inflate(inflater, R.layout.strip_title_points, root, attachToRoot, bindingComponent);
    }

    public static StripTitlePointsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/strip_title_points_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StripTitlePointsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. The first bind formats the points line even with no
            // strip set.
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
            // 17 is the strip variable id. Other ids return false.
            case 17:
                setStrip((TitleScoreStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setStrip(TitleScoreStrip Strip) {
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
            dirtyFlags = mDirtyFlags;
            // Reads and clears the bits under the lock, so a setStrip made during the bind is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        TitleScoreStrip strip = this.strip;
        java.lang.String stripTitle = null;
        java.lang.String stripPointsText = null;
        double stripScore = 0d;
        int stripMaxScore = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null strip leaves a null title, score 0.0 and max score 0.
            if (strip != null) {
                stripTitle = strip.title;
                stripMaxScore = strip.maxScore;
                stripScore = strip.score;
            }
            // The resource receives a double and then an int, so its placeholders must accept them
            // in that order, or the format call throws. For example, a score of 7.5 with a
            // maxScore of 10 passes (7.5, 10), and a null strip passes (0.0, 0).
            stripPointsText = pointsText.getResources().getString(R.string.format_inline_points, stripScore, stripMaxScore);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stripTitle);
            // Both texts change together, because both depend only on the 0x3 bits.
            TextViewBindingAdapter.setText(this.pointsText, stripPointsText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change notice can dirty this binding.
        return false;
    }
}
