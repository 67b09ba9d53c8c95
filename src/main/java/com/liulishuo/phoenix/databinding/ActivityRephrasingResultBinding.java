/*
 * Binds a RephrasingResultViewModel to a collapsing-toolbar result screen. The integer points, a
 * two-digit fractional part and a formatted total go into three TextViews, and an included
 * content_list_in_card layout gets its own contained binding. The setter and the included
 * binding's change callback record work as bits in dirtyFlags under a lock and ask for a rebind.
 * executeBindings later takes and clears those bits, recomputes the texts when a new model or a
 * full rebind is marked, then runs the included binding's pass. The constructor must map the views
 * before invalidateAll, because that call also invalidates contentListInCard.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.question.rephrasing.result.RephrasingResultViewModel;

public class ActivityRephrasingResultBinding extends ViewDataBinding {

    /**
     * Describes the single include: the root view at binding index 0 holds content_list_in_card,
     * which mapBindings places at slot 4 as a ContentListInCardBinding.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view IDs to binding indices 5 to 9; the views at 0 to 3 have no entry here and are the
     * expression-bound ones whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBar;
    public final View reportDivider;
    public final LinearLayout reportScore;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    private final CoordinatorLayout coordinator;
    private final TextView scoreInteger;
    private final TextView scoreDecimal;
    private final TextView totalScoreText;
    public final ContentListInCardBinding contentListInCard;
    /**
     * May be null; executeBindings then shows zeros.
     */
    private RephrasingResultViewModel rephrasingResult;
    /**
     * Starts with every bit set. The constructor narrows it to the full-rebind bit through
     * invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        // Sized 10 to match the binding count passed to mapBindings.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"content_list_in_card"}, new int[]{4}, new int[]{R.layout.content_list_in_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.report_score, 7);
        sViewsWithIds.put(R.id.report_divider, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }

    public ActivityRephrasingResultBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field is reserved; onFieldChange treats localFieldId 0 as the
        // included binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[5];
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.scoreInteger = (TextView) bindings[1];
        this.scoreInteger.setTag(null);
        this.scoreDecimal = (TextView) bindings[2];
        this.scoreDecimal.setTag(null);
        this.totalScoreText = (TextView) bindings[3];
        this.totalScoreText.setTag(null);
        this.contentListInCard = (ContentListInCardBinding) bindings[4];
        setContainedBinding(this.contentListInCard);
        this.reportDivider = (View) bindings[8];
        this.reportScore = (LinearLayout) bindings[7];
        this.toolbar = (Toolbar) bindings[9];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[6];
        // Stores this binding on the root view so the view leads back to it.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Assigns bit 0x4, which mask 0x6 in executeBindings includes. Overwriting the earlier bits
     * loses nothing, because 0x4 alone triggers every update this class makes.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        contentListInCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentListInCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 33:
                setRephrasingResult((RephrasingResultViewModel) variable);
                return true;
        }
        return false;
    }

    public void setRephrasingResult(RephrasingResultViewModel rephrasingResult) {
        // The field is set before bit 0x2, so the pass that the bit triggers reads the new model.
        // notifyPropertyChanged(33) informs property listeners.
        this.rephrasingResult = rephrasingResult;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onContentListChanged((ContentListInCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onContentListChanged(ContentListInCardBinding ContentList, int fieldId) {
        // Only fieldId 0 sets bit 0x1. That bit lies outside mask 0x6, so it updates no text here;
        // it only causes a pass that runs the included binding again.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so bits that setters add during this pass stay
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RephrasingResultViewModel rephrasingResult = this.rephrasingResult;

        String rephrasingResultScoreFractionJavaLangObject = null;
        String rephrasingResultTotalPointsJavaLangObject1 = null;
        int rephrasingResultTotalPointsJavaLangObject = 0;
        String rephrasingResultScoreIntJavaLangObject = null;
        // Mask 0x6 covers a new model (0x2) and a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            int rephrasingResultScoreFractionJavaLangObjectRaw = 0;
            int rephrasingResultScoreIntJavaLangObjectRaw = 0;

                    // With a null model the raw values stay 0, giving "0", ".00" and the total
                    // string formatted with 0.
                    if (rephrasingResult != null) {
                        // read rephrasingResult.totalPoints
                        rephrasingResultTotalPointsJavaLangObject = rephrasingResult.totalPoints;
                        // read rephrasingResult.getPointsFraction()
                        rephrasingResultScoreFractionJavaLangObjectRaw = rephrasingResult.getPointsFraction();
                        // read rephrasingResult.getPointsInt()
                        rephrasingResultScoreIntJavaLangObjectRaw = rephrasingResult.getPointsInt();
                    }

                rephrasingResultTotalPointsJavaLangObject1 = totalScoreText.getResources().getString(R.string.format_integer_total_score, Integer.valueOf(rephrasingResultTotalPointsJavaLangObject));

                String format = ".%02d";
                // Pads to at least two digits after a dot: 5 gives ".05" and 42 gives ".42". %02d
                // only sets a minimum width, so 123 gives ".123".
                rephrasingResultScoreFractionJavaLangObject = String.format(format, Integer.valueOf(rephrasingResultScoreFractionJavaLangObjectRaw));

                rephrasingResultScoreIntJavaLangObject = java.lang.String.valueOf(rephrasingResultScoreIntJavaLangObjectRaw);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Points of 87 with fraction 5 display as "87" and ".05".
            TextViewBindingAdapter.setText(this.scoreInteger, rephrasingResultScoreIntJavaLangObject);
            TextViewBindingAdapter.setText(this.scoreDecimal, rephrasingResultScoreFractionJavaLangObject);
            TextViewBindingAdapter.setText(this.totalScoreText, rephrasingResultTotalPointsJavaLangObject1);
        }
        // Runs unconditionally on every pass, after this binding's own texts are set.
        executeBindingsOn(contentListInCard);
    }

    public static ActivityRephrasingResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag. Any other tag, including null, throws
        // RuntimeException.
        if (!"layout/activity_rephrasing_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRephrasingResultBinding(bindingComponent, view);
    }
}
