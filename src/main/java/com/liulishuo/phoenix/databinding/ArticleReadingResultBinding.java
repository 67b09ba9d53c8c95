/*
 * Shows an article-reading result and two audio recordings in a scroll view. The result fills
 * three rating bars, a title and a highlighted word list, and each recording has a play bar, a
 * click button and a remaining-time text. Setters and observable-field callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of the bits, clears
 * them, reads only the values whose bits are set and pushes those values to the views. The two
 * audio view models are observed in slots 0 and 1, but result is not, so changes inside it show up
 * only after setResult or invalidateAll.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.liulishuo.phoenix.lib.binding.PlayBarUtils;
import com.liulishuo.phoenix.lib.widget.PlayBar;
import com.liulishuo.phoenix.ui.question.AudioPlayerViewModel;
import com.liulishuo.phoenix.ui.question.speaking.result.ArticleReadingResult;
import com.liulishuo.phoenix.ui.question.speaking.result.WordHighlighter;
import com.liulishuo.phoenix.ui.question.speaking.result.WordItem;

public class ArticleReadingResultBinding extends ViewDataBinding {

    /**
     * No included layouts and no id-only views, so every view below is reached through its index
     * in the mapBindings array.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView wordsText;
    private final NestedScrollView scrollView;
    private final RatingBar pronunciationRating;
    private final android.widget.ImageView firstButton;
    private final android.widget.TextView firstText;
    private final RatingBar fluencyRating;
    private final RatingBar integrityRating;
    private final android.widget.TextView titleText;
    private final PlayBar secondPlayBar;
    private final android.widget.ImageView secondButton;
    private final android.widget.TextView secondText;
    private final PlayBar firstPlayBar;
    private ArticleReadingResult result;
    private AudioPlayerViewModel firstQuestion;
    private AudioPlayerViewModel secondQuestion;
    /**
     * Bit layout: 0x1, 0x2 and 0x4 mean firstQuestion, secondQuestion and result were replaced.
     * 0x8, 0x10, 0x20 and 0x40 are first-model fields 25, 27, 39 and 43, and 0x80 through 0x400
     * are the same fields on the second model. 0x800 means refresh everything. The initial -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ArticleReadingResultBinding(DataBindingComponent bindingComponent, View root) {

        // The 2 reserves the two observer slots that setFirstQuestion and setSecondQuestion fill
        // through updateRegistration.
        super(bindingComponent, root, 2);
        // Fills a 12-entry array: 0 is the scroll view, 1 to 3 the ratings, 4 the title, 5 the
        // words, 6 to 8 the second bar, button and text, and 9 to 11 the first ones. Each
        // setTag(null) below clears the view's binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes,
                sViewsWithIds);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.pronunciationRating = (RatingBar) bindings[1];
        this.pronunciationRating.setTag(null);
        this.firstButton = (android.widget.ImageView) bindings[10];
        this.firstButton.setTag(null);
        this.firstText = (android.widget.TextView) bindings[11];
        this.firstText.setTag(null);
        this.fluencyRating = (RatingBar) bindings[2];
        this.fluencyRating.setTag(null);
        this.integrityRating = (RatingBar) bindings[3];
        this.integrityRating.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.secondPlayBar = (PlayBar) bindings[6];
        this.secondPlayBar.setTag(null);
        this.secondButton = (android.widget.ImageView) bindings[7];
        this.secondButton.setTag(null);
        this.secondText = (android.widget.TextView) bindings[8];
        this.secondText.setTag(null);
        this.firstPlayBar = (PlayBar) bindings[9];
        this.firstPlayBar.setTag(null);
        this.wordsText = (TextView) bindings[5];
        this.wordsText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views show defaults even before any variable is
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops pending partial bits, but every mask in
            // executeBindings includes 0x800, so nothing is skipped.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has views to update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids: 33 is result, 38 is firstQuestion and 47 is secondQuestion. Any other id
        // returns false so the caller knows this layout lacks that variable.
        switch (variableId) {
            case 33:
                setResult((ArticleReadingResult) variable);
                return true;
            case 38:
                setFirstQuestion((AudioPlayerViewModel) variable);
                return true;
            case 47:
                setSecondQuestion((AudioPlayerViewModel) variable);
                return true;
        }
        return false;
    }

    public void setFirstQuestion(AudioPlayerViewModel firstQuestion) {
        // Moves observer slot 0 to the new model, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, firstQuestion);
        this.firstQuestion = firstQuestion;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setSecondQuestion(AudioPlayerViewModel secondQuestion) {
        updateRegistration(1, secondQuestion);
        this.secondQuestion = secondQuestion;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setResult(ArticleReadingResult result) {
        // There is no updateRegistration here, so edits inside an unchanged result object never
        // trigger a rebind.
        this.result = result;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot: 0 is firstQuestion and 1 is secondQuestion.
        switch (localFieldId) {
            case 0:
                return onChangeFirstQuestion((AudioPlayerViewModel) object, fieldId);
            case 1:
                return onChangeSecondQuestion((AudioPlayerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstQuestion(AudioPlayerViewModel firstQuestion, int fieldId) {
        // fieldId 0 means the whole object changed and reuses the setter's bit. The other ids set
        // one property bit each. Returning true tells the base class to schedule a rebind, and
        // unknown ids return false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 25:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 27:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 39:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 43:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSecondQuestion(AudioPlayerViewModel secondQuestion, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 25:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 27:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 39:
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            case 43:
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives while the views are
            // being updated sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AudioPlayerViewModel firstQuestion1 = this.firstQuestion;
        AudioPlayerViewModel secondQuestion1 = this.secondQuestion;
        int pronunciation = 0;
        java.util.List<WordItem> result1Words = null;
        float secondQuestionProgress = 0;
        java.lang.String result1Title = null;
        java.lang.String firstFormattedDuration = null;
        java.lang.String secondFormattedDuration = null;
        int result1Integrity = 0;
        float firstViewModelProgress = 0;
        boolean secondIsStarted = false;
        boolean secondIsPaused = false;
        boolean firstIsStarted = false;
        boolean firstViewModelIsPaused = false;
        int result1Fluency = 0;
        CharSequence resultWords = null;
        ArticleReadingResult result = this.result;
        // 0x879 is 0x800, 0x40, 0x20, 0x10, 0x8 and 0x1, which are all the bits touching the first
        // model.
        if ((dirtyFlags & 0x879L) != 0) {

            // Each read has its own mask. For example, a progress-only change sets 0x10: 0x10 &
            // 0x841 is 0, so the remaining-time text is skipped, while 0x10 & 0x811 is nonzero, so
            // the progress is reread.
            if ((dirtyFlags & 0x841L) != 0) {
                // A null model leaves the defaults: null text, progress 0, neither started nor
                // paused.
                if (firstQuestion1 != null) {
                    // read firstQuestion.formattedRemaining
                    firstFormattedDuration = firstQuestion1.getFormattedRemaining();
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                if (firstQuestion1 != null) {
                    // read firstQuestion.progress
                    firstViewModelProgress = firstQuestion1.getProgress();
                }
            }
            if ((dirtyFlags & 0x829L) != 0) {
                if (firstQuestion1 != null) {
                    // read firstQuestion.started
                    firstIsStarted = firstQuestion1.isStarted();
                    // read firstQuestion.paused
                    firstViewModelIsPaused = firstQuestion1.isPaused();
                }
            }
        }
        // 0xf82 covers 0x800, 0x400, 0x200, 0x100, 0x80 and 0x2, which are all the second-model
        // bits.
        if ((dirtyFlags & 0xf82L) != 0) {

            if ((dirtyFlags & 0xa82L) != 0) {
                if (secondQuestion1 != null) {
                    // read secondQuestion.started
                    secondIsStarted = secondQuestion1.isStarted();
                    // read secondQuestion.paused
                    secondIsPaused = secondQuestion1.isPaused();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (secondQuestion1 != null) {
                    // read secondQuestion.formattedRemaining
                    secondFormattedDuration = secondQuestion1.getFormattedRemaining();
                }
            }
            if ((dirtyFlags & 0x902L) != 0) {
                if (secondQuestion1 != null) {
                    // read secondQuestion.progress
                    secondQuestionProgress = secondQuestion1.getProgress();
                }
            }
        }
        // With a null result the ratings stay 0 and the title and word list stay null.
        if ((dirtyFlags & 0x804L) != 0) {

            if (result != null) {
                // read result.integrity
                result1Integrity = result.integrity;
                // read result.pronunciation
                pronunciation = result.pronunciation;
                // read result.words
                result1Words = result.words;
                // read result.title
                result1Title = result.title;
                // read result.fluency
                result1Fluency = result.fluency;
            }


            // read Math.min(result.integrity, 5)
            result1Integrity = java.lang.Math.min(result1Integrity, 5);
            // read Math.min(result.pronunciation, 5)
            pronunciation = java.lang.Math.min(pronunciation, 5);
            // Called even when result is null, in which case it receives a null list.
            resultWords = WordHighlighter.highlight(result1Words);

            // read Math.min(result.fluency, 5)
            result1Fluency = java.lang.Math.min(result1Fluency, 5);
        }
        // Views are written only after every value has been read. This is the same 0x804 mask, so
        // replacing result or a full pass rewrites all five views.
        if ((dirtyFlags & 0x804L) != 0) {

            this.pronunciationRating.setRating(pronunciation);
            this.fluencyRating.setRating(result1Fluency);
            this.integrityRating.setRating(result1Integrity);
            TextViewBindingAdapter.setText(this.titleText, result1Title);
            TextViewBindingAdapter.setText(this.wordsText, resultWords);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            // The view model itself is the click listener, and it is rebound only when the object
            // is replaced (0x1) or on a full pass.
            this.firstButton.setOnClickListener(firstQuestion1);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            TextViewBindingAdapter.setText(this.firstText, firstFormattedDuration);
        }
        if ((dirtyFlags & 0x902L) != 0) {

            PlayBarUtils.setProgress(this.secondPlayBar, secondQuestionProgress);
        }
        if ((dirtyFlags & 0xa82L) != 0) {

            // Takes the paused flag before the started flag, and is refreshed whenever either
            // field bit (0x80 or 0x200) or the object bit is set.
            PlayBarUtils.setIdleState(this.secondPlayBar, secondIsPaused, secondIsStarted);
        }
        if ((dirtyFlags & 0x802L) != 0) {

            this.secondButton.setOnClickListener(secondQuestion1);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.secondText, secondFormattedDuration);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            PlayBarUtils.setProgress(this.firstPlayBar, firstViewModelProgress);
        }
        if ((dirtyFlags & 0x829L) != 0) {

            PlayBarUtils.setIdleState(this.firstPlayBar, firstViewModelIsPaused, firstIsStarted);
        }
    }

    /**
     * Accepts only a root whose tag is "layout/content_article_reading_result_0" and throws for
     * any other tag, including null.
     */
    public static ArticleReadingResultBinding bind(View view, DataBindingComponent bindingComponent) {

        if (!"layout/content_article_reading_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArticleReadingResultBinding(bindingComponent, view);
    }
}
