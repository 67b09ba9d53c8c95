/*
 * Binds one conversation question item: title, score line, body text, reference samples, a play
 * bar and two click targets. The conversation question is observed in slot 1. The audio model
 * returned by its getAudioViewModel is registered again in slot 0 on each pass that needs it, so
 * the watched model follows the question. Change events set one dirty bit per observed field, and
 * executeBindings reads only the getters whose mask matches before pushing values to the views
 * through the binding helpers. Clicks on the play icon go through a generated listener to
 * _internalCallbackOnClick, which plays the question on the current mediaPlayer.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.binding.ImageViewUtils;
import com.liulishuo.phoenix.lib.binding.PlayBarUtils;
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.lib.widget.PlayBar;
import com.liulishuo.phoenix.ui.question.AudioPlayerViewModel;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationQuestion;

import java.util.List;

public class ItemConversationQuestionBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView playIcon;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView scoreText;
    private final TextView bodyText;
    private final PlayBar playBar;
    private final ImageView nextButton;
    private final TextView statusText;
    private final TextView samplesText;
    // variables
    private ConversationQuestion conversationQuestion;
    private AudioPlayer mediaPlayer;
    private String itemTitle;
    // listeners
    private final View.OnClickListener clickListener;

    public ItemConversationQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for the audio model and 1 for the conversation question.
        super(bindingComponent, root, 2);
        // Nine views at indices 0 to 8, all found by their binding tags; there are no includes and
        // no views bound to nothing.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.playIcon = (ImageView) bindings[2];
        this.playIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.scoreText = (TextView) bindings[3];
        this.scoreText.setTag(null);
        this.bodyText = (TextView) bindings[4];
        this.bodyText.setTag(null);
        this.playBar = (PlayBar) bindings[5];
        this.playBar.setTag(null);
        this.nextButton = (ImageView) bindings[6];
        this.nextButton.setTag(null);
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        this.samplesText = (TextView) bindings[8];
        this.samplesText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first pass (bit 0x200) attaches clickListener, so the listener must exist before
        // invalidateAll.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only 0x200 is set; every update mask in executeBindings() contains it.
                dirtyFlags = 0x200L;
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
        // Ids 28, 20 and 18 go to the three setters; any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 28 :
                setConversationQuestion((ConversationQuestion) variable);
                return true;
            case 20 :
                setMediaPlayer((AudioPlayer) variable);
                return true;
            case 18 :
                setItemTitle((String) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setConversationQuestion(ConversationQuestion ConversationQuestion) {
        // Slot 1 moves to the new question. The audio model in slot 0 is registered again only in
        // the next executeBindings, because bit 0x2 is inside mask 0x2f3.
        updateRegistration(1, ConversationQuestion);
        this.conversationQuestion = ConversationQuestion;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * mediaPlayer is read only when a click arrives, never in executeBindings(), so no update mask includes its
     * bit 0x4.
     */
    public void setMediaPlayer(AudioPlayer MediaPlayer) {
        this.mediaPlayer = MediaPlayer;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setItemTitle(String ItemTitle) {
        // The title is not observed; a new title reaches the view only through this setter, via
        // mask 0x208.
        this.itemTitle = ItemTitle;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the audio model registered in executeBindings; slot 1 holds the question
        // registered in setConversationQuestion.
        switch (localFieldId) {
            case 0 :
                return onChangeQuestion((AudioPlayerViewModel) object, fieldId);
            case 1 :
                return onChangeConversationQuestion((ConversationQuestion) object, fieldId);
        }
        return false;
    }
    /**
     * Each watched field of the audio model gets its own bit, so executeBindings() re-reads only the getters
     * that depend on that field.
     */
    private boolean onChangeQuestion(AudioPlayerViewModel Question, int fieldId) {
        // Field 25 (0x10) and field 39 (0x40) drive isStarted and isPaused through mask 0x253,
        // field 27 (0x20) drives progress through 0x223, and field 43 (0x80) drives
        // formattedRemaining through 0x283. Any other id returns false.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            case 25 :
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            case 27 :
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            case 39 :
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            case 43 :
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeConversationQuestion(ConversationQuestion ConversationQuestion, int fieldId) {
        // Field 26 (bit 0x100) refreshes only isPlaying, through mask 0x302. Field id 0 (bit 0x2)
        // makes every value that depends on the question be read again.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            case 26 :
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so changes made during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every local starts at false, 0 or null, and that value is what the views get when its
        // source object is null.
        boolean questionIsStarted = false;
        java.lang.String questionRemainingFormatted = null;
        java.lang.String conversationQuestionScores = null;
        java.lang.String samplesTextOK = null;
        double conversationQuestionScore = 0.0;
        boolean questionIsPaused = false;
        boolean conversationQuestionIsPlaying = false;
        boolean conversationQuestionReferencesIsNull = false;
        java.lang.String samplesTextEquals = null;
        AudioPlayerViewModel question = null;
        List<java.lang.String> conversationQuestionReferences = null;
        java.lang.String samplesTextText = null;
        double conversationQuestionTotalScore = 0.0;
        float questionProgress = 0.0f;
        ConversationQuestion conversationQuestion = this.conversationQuestion;
        AudioPlayer mediaPlayer = this.mediaPlayer;
        String itemTitle = this.itemTitle;

        // Outer mask 0x3f3 covers every bit that needs the question or its audio model; it leaves
        // out only 0x4 (mediaPlayer) and 0x8 (title) among the stored bits.
        if ((dirtyFlags & 0x3f3L) != 0) {
            // Mask 0x2f3 leaves out 0x100, because a change to the question's field 26 affects
            // only isPlaying and needs no audio model.
            if ((dirtyFlags & 0x2f3L) != 0) {
                    if (conversationQuestion != null) {
                        // read conversationQuestion.audioViewModel
                        question = conversationQuestion.getAudioViewModel();
                    }
                    // Runs even when question is null, so on each such pass slot 0 mirrors the
                    // model the question returns now; a replaced model stops sending events here.
                    updateRegistration(0, question);

                // Example: a change to audio field 39 sets 0x40. 0x40 & 0x253 is nonzero, but 0x40
                // & 0x283 and 0x40 & 0x223 are zero, so only isStarted and isPaused are read
                // again.
                if ((dirtyFlags & 0x253L) != 0) {
                    if (question != null) {
                        // read question.isStarted
                        questionIsStarted = question.isStarted();
                        // read question.isPaused
                        questionIsPaused = question.isPaused();
                    }
                }
                if ((dirtyFlags & 0x283L) != 0) {
                    if (question != null) {
                        // read question.formattedRemaining
                        questionRemainingFormatted = question.getFormattedRemaining();
                    }
                }
                if ((dirtyFlags & 0x223L) != 0) {
                    if (question != null) {
                        // read question.progress
                        questionProgress = question.getProgress();
                    }
                }
            }
            if ((dirtyFlags & 0x202L) != 0) {

                    if (conversationQuestion != null) {
                        // read conversationQuestion.score
                        conversationQuestionScore = conversationQuestion.score;
                        // read conversationQuestion.references
                        conversationQuestionReferences = conversationQuestion.references;
                        // read conversationQuestion.text
                        samplesTextText = conversationQuestion.text;
                        // read conversationQuestion.totalScore
                        conversationQuestionTotalScore = conversationQuestion.totalScore;
                    }
                // Computed even when conversationQuestion is null, so a missing question counts as
                // missing references.
                conversationQuestionReferencesIsNull = conversationQuestionReferences == null;

                // Both numbers are 0.0 when there is no question, so the score line is still
                // formatted rather than cleared.
                conversationQuestionScores = scoreText.getResources().getString(R.string.result_points_format, conversationQuestionScore, conversationQuestionTotalScore);
                // Picks one of two bits for this pass: 0x800 when references are null, 0x400
                // otherwise. They are set only on this local copy, not on the field.
                if ((dirtyFlags & 0x202L) != 0) {
                        if (conversationQuestionReferencesIsNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (conversationQuestion != null) {
                    // read conversationQuestion.isPlaying
                    conversationQuestionIsPlaying = conversationQuestion.isPlaying();
                }
            }
        }
        // the references are only joined when they are present
        if ((dirtyFlags & 0x400L) != 0) {
            // Example: references a and b give a, a blank line, then b, because the separator is
            // two newlines.
            samplesTextOK = TextUtils.join("\n\n", conversationQuestionReferences);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // A null list shows the literal text samples null instead of joined text.
            samplesTextEquals = conversationQuestionReferencesIsNull ? "samples null" : samplesTextOK;
        }

        if ((dirtyFlags & 0x302L) != 0) {
            ImageViewUtils.setAnimating(this.playIcon, conversationQuestionIsPlaying);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The listener never changes, so it is attached only on full passes, the first one
            // from the constructor included.
            this.playIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            TextViewBindingAdapter.setText(this.scoreText, conversationQuestionScores);
            TextViewBindingAdapter.setText(this.bodyText, samplesTextText);
            TextViewBindingAdapter.setText(this.samplesText, samplesTextEquals);
        }
        if ((dirtyFlags & 0x223L) != 0) {
            PlayBarUtils.setProgress(this.playBar, questionProgress);
        }
        if ((dirtyFlags & 0x253L) != 0) {
            PlayBarUtils.setIdleState(this.playBar, questionIsPaused, questionIsStarted);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // The audio model itself is the next button's click listener, so it is attached again
            // whenever the question or the model changes (mask 0x203); a null model removes the
            // listener.
            this.nextButton.setOnClickListener(question);
        }
        if ((dirtyFlags & 0x283L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, questionRemainingFormatted);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // conversationQuestion
        ConversationQuestion conversationQuestion = this.conversationQuestion;
        // mediaPlayer
        AudioPlayer mediaPlayer = this.mediaPlayer;
        // mediaPlayer != null
        boolean androidxDatabindingViewDataBindingSafeUnboxMediaPlayer = (mediaPlayer) != null;

        // With no player set the click does nothing; the question is passed on even if it is null.
        if (androidxDatabindingViewDataBindingSafeUnboxMediaPlayer) {
            mediaPlayer.play(conversationQuestion);
        }
    }
    public static ItemConversationQuestionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag.
        if (!"layout/item_conversation_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemConversationQuestionBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x200.
     */
    private long dirtyFlags = -1;
}
