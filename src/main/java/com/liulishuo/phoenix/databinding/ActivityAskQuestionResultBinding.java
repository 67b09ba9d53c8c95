/*
 * Binds a ResultSummary onto the ask-question result screen and keeps an included card-list
 * binding in step with this one. Three text views show the whole score, a two-digit fractional
 * part and a formatted attempt-count line. setResult sets dirty bit 0x2 and requests a rebind.
 * executeBindings takes and clears the bits under the lock, rewrites the three texts only when 0x2
 * or the full-refresh bit 0x4 is set, and then runs the included binding on every pass. A change
 * reported by the included list sets 0x1, which by itself leaves the score texts alone.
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
import com.liulishuo.phoenix.ui.question.askquestion.result.ResultSummary;

public class ActivityAskQuestionResultBinding extends ViewDataBinding {
    /**
     * Ten view slots in all: slot 0 (the root) holds the include of content_list_in_card, which
     * mapBindings places at slot 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"content_list_in_card"},
                new int[]{4},
                new int[]{R.layout.content_list_in_card});
        // Views that are referenced only by id take slots 5 to 9, after the bound text views (1 to
        // 3) and the include (4), so the constructor reads them at exactly these indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 5);
        sViewsWithIds.put(R.id.toolbar_layout, 6);
        sViewsWithIds.put(R.id.report_score, 7);
        sViewsWithIds.put(R.id.score_divider, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }

    public final AppBarLayout appBar;
    public final ContentListInCardBinding contentList;
    public final LinearLayout reportScore;
    public final View scoreDivider;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    private final CoordinatorLayout coordinator;
    private final TextView scoreInteger;
    private final TextView scoreDecimal;
    private final TextView totalScore;
    private ResultSummary result;
    /**
     * Starts with every bit set. Bit 0x1 means the included list changed, 0x2 means the result was
     * replaced, and 0x4 means a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ActivityAskQuestionResultBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed slot, which the included list binding uses as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[5];
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Clearing the tag that mapBindings matched leaves the view's tag free once the lookup is
        // done.
        this.coordinator.setTag(null);
        this.scoreInteger = (TextView) bindings[1];
        this.scoreInteger.setTag(null);
        this.scoreDecimal = (TextView) bindings[2];
        this.scoreDecimal.setTag(null);
        this.totalScore = (TextView) bindings[3];
        this.totalScore.setTag(null);
        this.reportScore = (LinearLayout) bindings[7];
        this.contentList = (ContentListInCardBinding) bindings[4];
        setContainedBinding(this.contentList);
        this.scoreDivider = (View) bindings[8];
        this.toolbar = (Toolbar) bindings[9];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[6];
        setRootTag(root);
        // Schedules the first bind with the full-refresh bit, so the texts show zero values even
        // before any result is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x4 on its own is enough, because every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately, or its
        // views would not redraw.
        this.contentList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs that
        // binding as part of this one.
        if (contentList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentList((ContentListInCardBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a whole-object change, is acted on. Any other property change of the
     * included binding returns false and marks nothing.
     */
    private boolean onChangeContentList(ContentListInCardBinding ContentList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 33 is the only variable this layout accepts. Any other id returns false, so the
            // caller can tell the variable does not belong here.
            case 33:
                setResult((ResultSummary) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setResult(ResultSummary Result) {
        this.result = Result;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The property-change notice goes out first, then a rebind is scheduled, so the views
        // update on a later frame rather than here.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the bits and zeroing them under the lock means a setResult that arrives during
        // the bind leaves fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String scoreIntegerResultScoreWholeString = null;
        ResultSummary result = this.result;
        java.lang.String scoreDecimalResultScorePercentPartFormatted = null;
        java.lang.String totalScoreResourcesGetStringResultAttemptCount = null;
        int resultAttemptCount = 0;
        int scoreDecimalResultScorePercentPart = 0;
        int resultScoreWhole = 0;

        // 0x6 is the result bit (0x2) plus the full-refresh bit (0x4). A change from the included
        // list alone (0x1) skips this whole block.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null result every value stays 0, so the views read "0", ".00" and the
            // total-score string formatted with 0.
            if (result != null) {
                resultAttemptCount = result.attemptCount;
                scoreDecimalResultScorePercentPart = result.getScorePercentPart();
                resultScoreWhole = result.getScoreWhole();
            }

            totalScoreResourcesGetStringResultAttemptCount = totalScore.getResources().getString(R.string.format_integer_total_score, resultAttemptCount);
            // Zero-pads to two digits after the dot: a percent part of 5 gives ".05", and 42 gives
            // ".42".
            scoreDecimalResultScorePercentPartFormatted = java.lang.String.format(".%02d", scoreDecimalResultScorePercentPart);
            scoreIntegerResultScoreWholeString = java.lang.String.valueOf(resultScoreWhole);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.scoreInteger, scoreIntegerResultScoreWholeString);
            TextViewBindingAdapter.setText(this.scoreDecimal, scoreDecimalResultScorePercentPartFormatted);
            TextViewBindingAdapter.setText(this.totalScore, totalScoreResourcesGetStringResultAttemptCount);
        }
        // Runs outside the flag checks, so the included list is rebound on every pass, even when
        // only this binding's result changed.
        executeBindingsOn(contentList);
    }

    public static ActivityAskQuestionResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. A view from any other layout throws here
        // before a binding is built.
        if (!"layout/activity_ask_question_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAskQuestionResultBinding(bindingComponent, view);
    }
}
