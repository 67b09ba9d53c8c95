/*
 * Binds the article-reading result screen: it wires two included layouts and pushes an
 * ArticleReadingResult and two AudioPlayerViewModel objects into them. Each setter stores its
 * variable, sets its dirty bit and requests a rebind. The two audio models are also registered in
 * observer slots 0 and 1, so their change events set the same bits through onFieldChange.
 * executeBindings later takes and clears the gathered bits, forwards only the values whose masks
 * match, and then runs both included bindings. The result object is never registered, so changes
 * inside it reach the screen only when setSpeakingResult is called again.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.question.AudioPlayerViewModel;
import com.liulishuo.phoenix.ui.question.speaking.result.ArticleReadingResult;

public class ActivityArticleReadingResultBinding extends ViewDataBinding {

    /**
     * Six binding slots. The include whose parent is slot 1 (the collapsing toolbar) is placed at
     * index 2, and the one whose parent is slot 0 (the coordinator) at index 3, which is where the
     * constructor reads them back.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(1, new String[] {"header_result_score_borderless"}, new int[] {2}, new int[] {R.layout.header_result_score_borderless});
        sIncludes.setIncludes(0, new String[] {"content_article_reading_result"}, new int[] {3}, new int[] {R.layout.content_article_reading_result});
        // app_bar and toolbar are bound to nothing; they get indices 4 and 5 only so mapBindings
        // can hand them back as fields.
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    public final AppBarLayout appBar;
    private final CoordinatorLayout coordinator;
    /**
     * Holds the binding at index 3, which sIncludes maps to content_article_reading_result; it
     * receives the result and both audio models.
     */
    private final ArticleReadingResultBinding headerScore;
    /**
     * Holds the binding at index 2, the header_result_score_borderless include; it receives only
     * the score and the total score.
     */
    private final HeaderResultScoreBorderlessBinding contentArticle;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    // variables
    private AudioPlayerViewModel questionFirst;
    private AudioPlayerViewModel questionSecond;
    private ArticleReadingResult speakingResult;

    public ActivityArticleReadingResultBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of observer slots, used by questionFirst (slot 0) and questionSecond
        // (slot 1).
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[4];
        this.coordinator = (CoordinatorLayout) bindings[0];
        // The tag was needed only for mapBindings to locate this view, so it is cleared once the
        // view is found.
        this.coordinator.setTag(null);
        this.headerScore = (ArticleReadingResultBinding) bindings[3];
        // Marks the include as owned by this binding, which then drives it itself through
        // executeBindingsOn, invalidateAll and hasPendingBindings.
        setContainedBinding(this.headerScore);
        this.contentArticle = (HeaderResultScoreBorderlessBinding) bindings[2];
        setContainedBinding(this.contentArticle);
        this.toolbar = (Toolbar) bindings[5];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so each include receives its first values, null ones included,
        // on the first executeBindings.
        invalidateAll();
    }

    /**
     * Bit 0x8 requests a full refresh, and every update mask in executeBindings() contains it. The included
     * bindings are invalidated separately because this flag does not cover their state.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        contentArticle.invalidateAll();
        headerScore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any bit set or either include reports pending work; the
            // includes are asked after this object's lock is released.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (contentArticle.hasPendingBindings()) {
            return true;
        }
        if (headerScore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the three variable ids this layout declares; any other id changes
        // nothing and returns false, so the caller can tell it was not applied.
        boolean variableSet = true;
        switch (variableId) {
            case 38 :
                setQuestionFirst((AudioPlayerViewModel) variable);
                return true;
            case 47 :
                setQuestionSecond((AudioPlayerViewModel) variable);
                return true;
            case 33 :
                setSpeakingResult((ArticleReadingResult) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setQuestionFirst(AudioPlayerViewModel QuestionFirst) {
        // Moves observer slot 0 from the previous model to this one before storing it, so later
        // change events from the new model reach onChangeQuestionFirst.
        updateRegistration(0, QuestionFirst);
        this.questionFirst = QuestionFirst;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setQuestionSecond(AudioPlayerViewModel QuestionSecond) {
        updateRegistration(1, QuestionSecond);
        this.questionSecond = QuestionSecond;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setSpeakingResult(ArticleReadingResult SpeakingResult) {
        this.speakingResult = SpeakingResult;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in the setters; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeQuestionFirst((AudioPlayerViewModel) object, fieldId);
            case 1 :
                return onChangeQuestionSecond((AudioPlayerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuestionFirst(AudioPlayerViewModel QuestionFirst, int fieldId) {
        // Only field id 0 sets the bit; events for any other field id are reported as not handled
        // and cause no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeQuestionSecond(AudioPlayerViewModel QuestionSecond, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AudioPlayerViewModel questionFirst = this.questionFirst;
        AudioPlayerViewModel questionSecond = this.questionSecond;
        double speakingResultScore = 0.0;
        double speakingResultTotalScore = 0.0;
        ArticleReadingResult speakingResult = this.speakingResult;

        // Mask 0xc is the result bit 0x4 plus the full-refresh bit 0x8. A null result leaves both
        // numbers at 0.0, so contentArticle gets zeros while headerScore gets null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (speakingResult != null) {
                    // read speakingResult.score
                    speakingResultScore = speakingResult.score;
                    // read speakingResult.totalScore
                    speakingResultTotalScore = speakingResult.totalScore;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerScore.setResult(speakingResult);
            this.contentArticle.setScore(speakingResultScore);
            this.contentArticle.setTotalScore(speakingResultTotalScore);
        }
        // Example: after only setQuestionFirst, dirtyFlags is 0x1. 0x1 & 0x9 is nonzero while 0x1
        // & 0xc and 0x1 & 0xa are zero, so only the first question is sent again.
        if ((dirtyFlags & 0x9L) != 0) {
            this.headerScore.setFirstQuestion(questionFirst);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.headerScore.setSecondQuestion(questionSecond);
        }
        // The includes run after their variables are set above, so they read the new values in
        // this same pass.
        executeBindingsOn(contentArticle);
        executeBindingsOn(headerScore);
    }

    public static ActivityArticleReadingResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or one with no tag,
        // throws instead of being bound.
        if (!"layout/activity_article_reading_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityArticleReadingResultBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long dirtyFlags = -1;
}
