/*
 * Shows a listening result's score and total score in two text views on a collapsing-toolbar
 * screen. setResult() stores the summary, sets dirty bit 0x1 and requests a rebind.
 * executeBindings() then writes the score as a plain number and formats the total through a string
 * resource. Nothing is observed, so a change made inside the summary after it is set shows only
 * after another setResult() or invalidateAll().
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.question.audioselection.result.ResultSummary;

public class ListeningResultBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Four views are reached only by id, at slots 3 to 6.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    private long dirtyFlags = -1L;

    private ResultSummary result;
    public final AppBarLayout appBar;
    private final CoordinatorLayout coordinatorLayout;
    private final TextView scoreText;
    private final TextView totalScoreText;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;

    public ListeningResultBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed slots: the summary is held but never listened to.
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, the two score texts at 1 and 2, and the id-only views at 3
        // to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[3];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.scoreText = (TextView) bindings[1];
        this.scoreText.setTag(null);
        this.totalScoreText = (TextView) bindings[2];
        this.totalScoreText.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        this.toolbar = (Toolbar) bindings[5];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 is the result and 0x2 a full invalidation. executeBindings() binds on either
                // one (mask 0x3).
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 33 is recognised, and it sets the result. Any other id returns false.
            case 33 :
                setResult((ResultSummary) variable);
                return true;
        }
        return false;
    }

    public void setResult(ResultSummary result) {
        this.result = result;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there are no observed slots to report on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String scoreTextAndroidStringFormatStringInteger = null;
        com.liulishuo.phoenix.ui.question.audioselection.result.ResultSummary result = this.result;
        java.lang.String totalScoreTextResourcesGetStringFormatStringInteger = null;
        int score = 0;
        int totalScore = 0;
        // With a null result both numbers stay 0, so the score reads "0" and the total format is
        // filled with 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (result != null) {
                score = result.score;
                totalScore = result.totalScore;
            }
            // Example: a score of 7 and a total of 10 give "7" here and the
            // format_integer_total_score string filled with 10 below.
            scoreTextAndroidStringFormatStringInteger = String.valueOf(score);
            // Resources come from the text view's own context, so the string follows that
            // context's configuration.
            android.content.res.Resources resources = totalScoreText.getResources();
            totalScoreTextResourcesGetStringFormatStringInteger = resources.getString(R.string.format_integer_total_score, totalScore);
        }
        // Both texts are always set together, because no bit tells one apart from the other.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, scoreTextAndroidStringFormatStringInteger);
            TextViewBindingAdapter.setText(this.totalScoreText, totalScoreTextResourcesGetStringFormatStringInteger);
        }
    }
    public static ListeningResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag.
        if (!"layout/activity_listening_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListeningResultBinding(bindingComponent, view);
    }
}
