/*
 * Binds a ReportResult to a report screen whose root FrameLayout wraps a collapsing-toolbar
 * CoordinatorLayout. The score, its two-digit fractional part and a formatted total fill three
 * TextViews, and an included content_list_in_card layout runs as a contained binding. setReport
 * and the included binding's change callback set dirty bits under a lock and request a rebind.
 * executeBindings takes and clears the bits, rebuilds the texts on a new report or a full rebind,
 * then runs the included binding's pass on every call.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.widget.BottomScrollIndexView;
import com.liulishuo.phoenix.ui.result.ReportResult;

public class ActivityStripsReportBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBar;
    /**
     * Found through the index_bar ID; this class binds no data to it.
     */
    public final BottomScrollIndexView indexView;
    public final LinearLayout reportScore;
    public final ContentListInCardBinding contentListInCard;
    public final View scoreDivider;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    private final FrameLayout rootLayout;
    private final CoordinatorLayout coordinator;
    private final TextView scoreInteger;
    private final TextView scoreDecimal;
    private final TextView totalScoreText;
    /**
     * May be null; executeBindings then shows zeros.
     */
    private ReportResult report;
    private long dirtyFlags = -1;

    static {
        // The include sits inside binding index 1, the CoordinatorLayout, not inside the root, and
        // fills slot 5 of 12.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"content_list_in_card"}, new int[]{5}, new int[]{R.layout.content_list_in_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.report_score, 8);
        sViewsWithIds.put(R.id.score_divider, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.index_bar, 11);
    }

    public ActivityStripsReportBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field; onFieldChange treats localFieldId 0 as the included binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[6];
        this.indexView = (BottomScrollIndexView) bindings[11];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[1];
        this.coordinator.setTag(null);
        this.scoreInteger = (TextView) bindings[2];
        this.scoreInteger.setTag(null);
        this.scoreDecimal = (TextView) bindings[3];
        this.scoreDecimal.setTag(null);
        this.totalScoreText = (TextView) bindings[4];
        this.totalScoreText.setTag(null);
        this.reportScore = (LinearLayout) bindings[8];
        this.contentListInCard = (ContentListInCardBinding) bindings[5];
        setContainedBinding(this.contentListInCard);
        this.scoreDivider = (View) bindings[9];
        this.toolbar = (Toolbar) bindings[10];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[7];
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x4, which mask 0x6 includes, and also invalidates the
     * included binding.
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
            case 32:
                setReport((ReportResult) variable);
                return true;
        }
        return false;
    }

    public void setReport(ReportResult report) {
        this.report = report;
        // Bit 0x2 marks a new report for the next pass.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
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
        // Only fieldId 0 sets bit 0x1. The bit updates no text here; it only causes a pass that
        // runs the included binding again.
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
        // Takes and clears the bits under the lock, so bits set during the pass wait for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReportResult report = this.report;

        int reportTotalScoreJavaLangObject = 0;
        String reportScorePercentJavaLangObject1 = null;
        int reportScorePercentJavaLangObject = 0;
        String reportScoreIntJavaLangObject1 = null;
        int reportScoreIntJavaLangObject = 0;
        String reportTotalScoreJavaLangObject1 = null;
        if ((dirtyFlags & 0x6L) != 0) {

                    // With a null report the raw values stay 0, so the texts become "0", ".00" and
                    // the total string formatted with 0.
                    if (report != null) {
                        // read report.getFractionPercent()
                        reportScorePercentJavaLangObject = report.getFractionPercent();
                        // read report.totalScore
                        reportTotalScoreJavaLangObject = report.totalScore;
                        // read report.getScore()
                        reportScoreIntJavaLangObject = report.getScore();
                    }

                String format = ".%02d";
                // A percent of 5 gives ".05". %02d pads but does not cut, so 100 gives ".100".
                reportScorePercentJavaLangObject1 = String.format(format, Integer.valueOf(reportScorePercentJavaLangObject));

                // Formats the total with the string resource format_integer_total_score, passing
                // the integer total as its one argument.
                reportTotalScoreJavaLangObject1 = totalScoreText.getResources().getString(R.string.format_integer_total_score, Integer.valueOf(reportTotalScoreJavaLangObject));

                // A score of 72 with percent 5 displays as "72" and ".05".
                reportScoreIntJavaLangObject1 = java.lang.String.valueOf(reportScoreIntJavaLangObject);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.scoreInteger, reportScoreIntJavaLangObject1);
            TextViewBindingAdapter.setText(this.scoreDecimal, reportScorePercentJavaLangObject1);
            TextViewBindingAdapter.setText(this.totalScoreText, reportTotalScoreJavaLangObject1);
        }
        // Runs unconditionally, after this binding's own texts are set.
        executeBindingsOn(contentListInCard);
    }

    public static ActivityStripsReportBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag; any other tag throws
        // RuntimeException.
        if (!"layout/activity_strips_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStripsReportBinding(bindingComponent, view);
    }
}
