/*
 * Binds a topic result item and its audio controller to one scrolling layout with title, subtitle,
 * remaining-time text, a play button, a play bar, an expand button and a key-points toggle.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, and refreshes only the views
 * whose mask overlaps the snapshot. The topic is observed as local field 0, and the controller
 * from topic.getAudioController() as local field 1. Clicks come back through
 * _internalCallbackOnClick, which either toggles expansion or asks the audio player to play the
 * topic.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.binding.ImageViewUtils;
import com.liulishuo.phoenix.lib.binding.PlayBarUtils;
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.lib.widget.PlayBar;
import com.liulishuo.phoenix.ui.question.AudioPlayerViewModel;
import com.liulishuo.phoenix.ui.question.speaking.result.topic.TopicResultItem;

/**
 * Implementing Listener lets both click listeners send their source id (1 or 2) to
 * _internalCallbackOnClick.
 */
public class ContentTopicResultBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Read by executeBindings for every view value, and by both click callbacks.
     */
    private TopicResultItem topic;

    /**
     * Read only when a click arrives, so setAudioPlayer's bit 0x4 is in no view mask and changing
     * the player redraws nothing.
     */
    private AudioPlayer audioPlayer;

    private final NestedScrollView scrollView;

    private final TextView titleText;

    public final ImageView playButton;

    private final PlayBar playBar;

    private final ImageView expandButton;

    private final TextView contentText;

    private final TextView subtitleText;

    private final View.OnClickListener toggleListener;

    private final View.OnClickListener playListener;

    public final CheckedTextView keyPointsToggle;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x200.
     */
    private long mDirtyFlags = -1;

    /**
     * The 2 passed to super reserves two observable slots: 0 for the topic and 1 for its audio
     * controller. mapBindings collects the 8 views by index, with the root at index 0.
     */
    public ContentTopicResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.playButton = (ImageView) bindings[6];
        // Each view's layout tag is cleared once mapBindings has used it to find that view.
        this.playButton.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.playBar = (PlayBar) bindings[3];
        this.playBar.setTag(null);
        this.expandButton = (ImageView) bindings[4];
        this.expandButton.setTag(null);
        this.contentText = (TextView) bindings[5];
        this.contentText.setTag(null);
        this.subtitleText = (TextView) bindings[7];
        this.subtitleText.setTag(null);
        this.keyPointsToggle = (CheckedTextView) bindings[1];
        this.keyPointsToggle.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll because only the 0x200 pass attaches them
        // to playButton and keyPointsToggle.
        this.playListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.toggleListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so the next pass refreshes every
            // view and also attaches the click listeners.
            mDirtyFlags = 512;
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 17 and 20 are accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        switch (variableId) {
            case 17:
                setTopic((TopicResultItem) variable);
                break;
            case 20:
                setAudioPlayer((AudioPlayer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTopic(TopicResultItem topic) {
        // The observer is registered before the field is stored, so later field changes on the new
        // topic reach onChangeTopic through localFieldId 0.
        updateRegistration(0, topic);

        this.topic = topic;
        synchronized (this) {
            // Bit 0x1 is in every view mask, so a new topic refreshes all topic-derived and
            // controller-derived views.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopic((TopicResultItem) object, fieldId);
            case 1:
                return onChangeQuestion((AudioPlayerViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each known field id maps to one bit: 0 (the whole object) to 0x1, 8 to 0x8 (expansion
     * views), and 26 to 0x10 (the play animation). Returning true schedules a rebind; an unknown
     * id returns false and redraws nothing.
     */
    private boolean onChangeTopic(TopicResultItem topic, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
            case 8: {
                synchronized (this) {
                    mDirtyFlags |= 8;
                }
                return true;
            }
            case 26: {
                synchronized (this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field 0 sets 0x2, which is in every controller mask. Fields 25 and 39 set 0x20 and 0x80,
     * which drive the play bar's idle state; 27 sets 0x40 (progress); and 43 sets 0x100
     * (remaining-time text).
     */
    private boolean onChangeQuestion(AudioPlayerViewModel question, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
            case 25: {
                synchronized (this) {
                    mDirtyFlags |= 0x20;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x40;
                }
                return true;
            }
            case 39: {
                synchronized (this) {
                    mDirtyFlags |= 0x80;
                }
                return true;
            }
            case 43: {
                synchronized (this) {
                    mDirtyFlags |= 0x100;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass leaves its
        // bit in the fresh field for the next pass, rather than having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // With these defaults, a null topic or controller still binds defined values: null text,
        // no animation, progress 0, not started and not paused.
        boolean topicIsPlaying = false;
        boolean questionMStarted = false;
        float questionMProgress0 = 0.0f;
        java.lang.String topicContent = null;
        boolean topicIsExpanded = false;
        java.lang.String formatRemaining = null;
        com.liulishuo.phoenix.ui.question.AudioPlayerViewModel question = null;
        java.lang.String topicIsExpandedKeyPointsToggleGetResourcesGetStringR_string_key_points = null;
        int topicIsExpandedViewVISIBLEViewGONE = 0;
        java.lang.String topicAudioText = null;
        com.liulishuo.phoenix.lib.media.AudioPlayer audioPlayer = this.audioPlayer;
        com.liulishuo.phoenix.ui.question.speaking.result.topic.TopicResultItem topic = this.topic;
        boolean questionMPaused = false;

        // Example: field 26 alone sets 0x10. Since 0x10 & 0x211 is nonzero but 0x10 & 0x209 and
        // 0x10 & 0x3e3 are zero, only isPlaying is read and only the play button's animation is
        // updated.
        if ((dirtyFlags & 0x211L) != 0) {

            if (topic != null) {
                topicIsPlaying = topic.isPlaying();
            }
        }
        if ((dirtyFlags & 0x209L) != 0) {

            if (topic != null) {
                topicIsExpanded = topic.isExpanded();
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (topicIsExpanded) {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                }
            }
            // Collapsed hides titleText with GONE, so it takes no layout space.
            if (topicIsExpanded) {
                topicIsExpandedViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                topicIsExpandedViewVISIBLEViewGONE = View.GONE;
            }
            // When collapsed, the toggle shows the key_points resource string; when expanded, its
            // label is blank.
            if (topicIsExpanded) {
                topicIsExpandedKeyPointsToggleGetResourcesGetStringR_string_key_points = "";
            } else {
                topicIsExpandedKeyPointsToggleGetResourcesGetStringR_string_key_points = keyPointsToggle.getResources().getString(R.string.key_points);
            }
        }
        if ((dirtyFlags & 0x201L) != 0) {


            if (topic != null) {
                topicAudioText = topic.audioText;
                topicContent = topic.hint;
            }
        }
        // Any change to the topic or the controller re-reads the controller and re-registers it in
        // slot 1, so a topic that now returns a different controller is the one observed.
        if ((dirtyFlags & 0x3e3L) != 0) {


            if (topic != null) {
                // read topic.audioController, the player of the learner's recording
                question = topic.getAudioController();
            }
            updateRegistration(1, question);


            if ((dirtyFlags & 0x303L) != 0) {

                if (question != null) {
                    // read topic.question.formattedRemaining
                    formatRemaining = question.getFormattedRemaining();
                }
            }
            if ((dirtyFlags & 0x2a3L) != 0) {

                if (question != null) {
                    // read topic.question.started
                    questionMStarted = question.isStarted();
                    // read topic.question.paused
                    questionMPaused = question.isPaused();
                }
            }
            if ((dirtyFlags & 0x243L) != 0) {

                if (question != null) {
                    // read topic.question.progress
                    questionMProgress0 = question.getProgress();
                }
            }
        }
        // Only invalidateAll sets 0x200, so the listeners are attached on the first pass and on
        // explicit full invalidations.
        if ((dirtyFlags & 0x200L) != 0) {

            this.playButton.setOnClickListener(this.playListener);
            keyPointsToggle.setOnClickListener(toggleListener);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            ImageViewUtils.setAnimating(this.playButton, topicIsPlaying);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, topicContent);
            TextViewBindingAdapter.setText(this.subtitleText, topicAudioText);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.titleText.setVisibility(topicIsExpandedViewVISIBLEViewGONE);
            this.keyPointsToggle.setChecked(topicIsExpanded);
            TextViewBindingAdapter.setText(keyPointsToggle, topicIsExpandedKeyPointsToggleGetResourcesGetStringR_string_key_points);
        }
        if ((dirtyFlags & 0x243L) != 0) {

            PlayBarUtils.setProgress(this.playBar, questionMProgress0);
        }
        if ((dirtyFlags & 0x2a3L) != 0) {

            // The play bar's idle state depends on both paused and started, which is why their two
            // field bits share one mask.
            PlayBarUtils.setIdleState(this.playBar, questionMPaused, questionMStarted);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // The controller itself becomes the expand button's click listener. It is re-set on
            // 0x203, so a new topic or a new controller moves the click target.
            this.expandButton.setOnClickListener(question);
        }
        if ((dirtyFlags & 0x303L) != 0) {

            TextViewBindingAdapter.setText(this.contentText, formatRemaining);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 1 is toggleListener on keyPointsToggle, and source 2 is playListener on
        // playButton; a null topic or player makes the click a no-op.
        switch (sourceId) {
            case 1: {
                boolean topicNotNull = false;

                topicNotNull = topic != null;
                if (topicNotNull) {


                    topic.toggleExpanded();
                }
                break;
            }
            case 2: {
                boolean audioPlayerNotNull = false;

                audioPlayerNotNull = audioPlayer != null;
                if (audioPlayerNotNull) {


                    audioPlayer.play(topic);
                }
                break;
            }
        }
    }

    public static ContentTopicResultBinding bind(View inflate, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view causes a RuntimeException instead
        // of a binding to the wrong layout.
        if (!"layout/content_topic_result_0".equals(inflate.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + inflate.getTag());
        }
        return new ContentTopicResultBinding(bindingComponent, inflate);
    }
}
