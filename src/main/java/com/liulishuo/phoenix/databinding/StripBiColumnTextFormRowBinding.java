/*
 * Renders one ListStrip as a two-column row: the missed entries, one per line, go in the top text
 * and the hit entries in the bottom text. A divider shows only when the strip is correct. The
 * strip is not observed: setStrip marks bit 0x1 and requests a rebind, and executeBindings pushes
 * all three values whenever bit 0x1 or the full-refresh bit 0x2 is set. The text_layout container
 * is exposed to callers but never bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.result.strip.ListStrip;

public class StripBiColumnTextFormRowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views found by resource id rather than by binding tag; text_layout is placed at slot
     * 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_layout, 4);
    }

    private ListStrip strip;
    /**
     * Bit 0x1 means the strip was replaced and bit 0x2 means full refresh; the -1 start is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;
    public final PercentRelativeLayout textLayout;
    private final TextView bottomText;
    private final View divider;
    public final TextView topText;

    public StripBiColumnTextFormRowBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five slots: root 0, top text 1, bottom text 2, divider 3, and text_layout 4 from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomText = (TextView) bindings[2];
        this.bottomText.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.topText = (TextView) bindings[1];
        this.topText.setTag(null);
        // Found by id, so unlike the views above, its tag is left as it is.
        this.textLayout = (PercentRelativeLayout) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the full-refresh bit alone; the 0x3 masks below still rewrite
            // everything.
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
                setStrip((com.liulishuo.phoenix.ui.result.strip.ListStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setStrip(ListStrip strip) {

        // There is no updateRegistration here, so later edits to the strip's fields are not seen
        // until setStrip or invalidateAll runs again.
        this.strip = strip;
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
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setStrip that lands during the pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stripBottomTexts = null;
        int dividerVisibility = 0;
        java.lang.String stripTopTexts = null;
        boolean stripCorrect = false;
        com.liulishuo.phoenix.ui.result.strip.ListStrip strip = this.strip;
        java.util.List stripMisses = null;
        java.util.List stripHits = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (strip != null) {
                // read strip.misses
                stripMisses = strip.misses;
                // read strip.hits
                stripHits = strip.hits;
                // read strip.correct
                stripCorrect = strip.correct;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (stripCorrect) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read strip.misses.join("\n")
            stripTopTexts = android.text.TextUtils.join("\n", stripMisses);
            // read strip.hits.join("\n")
            stripBottomTexts = android.text.TextUtils.join("\n", stripHits);

            // read strip.correct ? View.VISIBLE : View.GONE
            dividerVisibility = stripCorrect ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are written together, so the texts and divider always come from the
            // same strip.
            TextViewBindingAdapter.setText(this.bottomText, stripBottomTexts);
            this.divider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.topText, stripTopTexts);
        }
    }

    public static StripBiColumnTextFormRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StripBiColumnTextFormRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates strip_bi_column_text_form_row and returns the binding attached to its root.
        return (StripBiColumnTextFormRowBinding) DataBindingUtil.inflate(inflater, R.layout.strip_bi_column_text_form_row, root, attachToRoot, bindingComponent);
    }

    public static StripBiColumnTextFormRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws.
        if ("layout/strip_bi_column_text_form_row_0".equals(view.getTag())) {
            return new StripBiColumnTextFormRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
