/*
 * Binds the header_result_score_borderless layout. It shows a Double score split into an integer
 * part and a two-digit fraction, and a total score formatted as an integer. setScore and
 * setTotalScore (variable ids 24 and 45) store a value, set bit 0x1 or 0x2 and request a rebind.
 * executeBindings recomputes only the texts whose inputs changed, with 0x4 forcing both. No field
 * is observed, so values change only through these setters.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;

public class HeaderResultScoreBorderlessBinding extends ViewDataBinding {

    /**
     * No included layouts.
     */
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    public final TextView scoreDecimal;
    public final TextView scoreInteger;
    // 0x1: score changed, 0x2: total score changed, 0x4: everything invalidated
    private long mDirtyFlags = -1L;

    private Double score;

    private Double totalScore;

    private final FrameLayout root;

    private final TextView totalScoreText;

    public final View line;

    public final LinearLayout scoreLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // The score container and the line have ids but no expressions. Indexes 1 to 3 are the
        // bound text views, which is why only they and the root get their tags cleared.
        sViewsWithIds.put(R.id.score, 4);
        sViewsWithIds.put(R.id.line, 5);
    }

    public HeaderResultScoreBorderlessBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observed fields, matching onFieldChange always returning false.
        super(bindingComponent, view, 0);

        final Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);

        this.scoreDecimal = (TextView) bindings[2];
        this.scoreDecimal.setTag(null);
        this.scoreInteger = (TextView) bindings[1];
        this.scoreInteger.setTag(null);
        this.line = (View) bindings[5];
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.totalScoreText = (TextView) bindings[3];
        this.totalScoreText.setTag(null);
        this.scoreLayout = (LinearLayout) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x4, which both masks in executeBindings contain, so every text is
     * recomputed.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Whether any bindings are still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Sets a binding variable by its id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Ids 24 and 45 match the ones the setters pass to notifyPropertyChanged; any other id
            // is not taken.
            case 24 :
                setScore((Double) variable);
                return true;
            case 45 :
                setTotalScore((Double) variable);
                return true;
        }
        return false;
    }

    /**
     * A Double cannot be observed, so no updateRegistration call is needed; the new value shows
     * only through this rebind.
     */
    public void setScore(Double score) {
        this.score = score;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    // No observed fields in this layout.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Applies the pending changes to the views.
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so a setter called during the pass marks the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final Double score = this.score;
        int scoreFloorInt_1 = 0;
        android.content.res.Resources scoreDecimalResources = null;
        double score1 = 0;
        int scoreFloorInt = 0;
        java.lang.String scoreInt = null;
        java.lang.String scoreDecimal_1 = null;
        final Double totalScore = this.totalScore;
        int totalScoreInt = 0;
        android.content.res.Resources totalScoreTextResources = null;
        java.lang.String totalScoreTextTotalScoreTotalScore = null;

        // Score changed or full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {

                // safeUnbox turns a null score into 0, so an unset score shows integer 0 and
                // fraction 0.
                score1 = DynamicUtil.safeUnbox(score);

                    scoreDecimalResources = scoreDecimal.getResources();

                    // First two decimal places of the score, taken in decimal (in double
                    // arithmetic 7.3 % 1.0 * 100 is 29.99...) and truncated, not rounded: 87.456
                    // shows as 45.
                    scoreFloorInt_1 = java.math.BigDecimal.valueOf(score1).remainder(java.math.BigDecimal.ONE).movePointRight(2).intValue();

                    // The fraction goes in as an int. For 87.05, remainder 0.05 moved two places
                    // gives 5, so whether it reads as 5 or 05 depends on the format string.
                    scoreDecimal_1 = scoreDecimalResources.getString(R.string.format_result_score_decimal, scoreFloorInt_1);

                    // Integer part, e.g. 87.456 becomes 87.0 and then the text 87.
                    score1 = Math.floor(score1);

                    scoreFloorInt = (int) score1;

                    scoreInt = String.valueOf(scoreFloorInt);
        }
        // Total score changed or full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {

                // Cast truncates, so 100.9 shows as 100. A null total unboxes to 0.
                totalScoreInt = (int)DynamicUtil.safeUnbox(totalScore);

                    totalScoreTextResources = totalScoreText.getResources();

                    totalScoreTextTotalScoreTotalScore = totalScoreTextResources.getString(R.string.format_integer_total_score, totalScoreInt);
        }
        // Views are written only after every value is computed, under the same masks, so a
        // score-only change leaves totalScoreText untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.scoreDecimal, scoreDecimal_1);

            TextViewBindingAdapter.setText(this.scoreInteger, scoreInt);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.totalScoreText, totalScoreTextTotalScoreTotalScore);
        }
    }

    /**
     * The root must carry this layout's tag or it throws before any view is mapped.
     */
    public static HeaderResultScoreBorderlessBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/header_result_score_borderless_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderResultScoreBorderlessBinding(bindingComponent, view);
    }

}
