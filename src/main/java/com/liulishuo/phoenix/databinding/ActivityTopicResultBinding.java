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
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.ui.question.speaking.result.topic.TopicResultItem;

/**
 * Binds the topic result screen, laid out like the conversation result: the score header and the
 * topic content are included bindings, and this binding passes the item and the player on to them.
 */
public class ActivityTopicResultBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots. The header sits inside the collapsing toolbar (slot 1) and is stored at slot
        // 2; the content sits inside the root (slot 0) and is stored at slot 3.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"header_result_score_borderless"}, new int[]{2}, new int[]{R.layout.header_result_score_borderless});
        sIncludes.setIncludes(0, new String[]{"content_topic_result"}, new int[]{3}, new int[]{R.layout.content_topic_result});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    /**
     * Dirty bits: 0x1 is the item, 0x2 the audio player and 0x4 a full invalidation. Every mask
     * in executeBindings() contains 0x4.
     */
    private long dirtyFlags = -1L;

    private TopicResultItem item;
    private AudioPlayer audioPlayer;
    public final AppBarLayout appBar;
    private final CoordinatorLayout coordinatorLayout;
    private final ContentTopicResultBinding contentResult;
    private final HeaderResultScoreBorderlessBinding headerScore;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;

    public ActivityTopicResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[4];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentResult = (ContentTopicResultBinding) bindings[3];
        setContainedBinding(contentResult);
        this.headerScore = (HeaderResultScoreBorderlessBinding) bindings[2];
        setContainedBinding(headerScore);
        this.toolbar = (Toolbar) bindings[5];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        headerScore.invalidateAll();
        contentResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (headerScore.hasPendingBindings()) {
            return true;
        }
        if (contentResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 17 :
                setItem((TopicResultItem) variable);
                break;
            case 20 :
                setAudioPlayer((AudioPlayer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /** The item stays null until the report is loaded; the views then show it. */
    public void setItem(TopicResultItem item) {
        // Local field 0 is the item. Its changes reach onChangeItem and set bit 0x1.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public TopicResultItem getItem() {
        return item;
    }
    public void setAudioPlayer(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TopicResultItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the item dirty. Its playing and expanded fields are watched by the
     * content binding, which shows them.
     */
    private boolean onChangeItem(TopicResultItem item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopicResultItem item = this.item;
        AudioPlayer audioPlayer = this.audioPlayer;
        double itemTotalScore = 0.0;
        double itemScore = 0.0;
        // Mask 0x5 means the item changed or a full invalidation. A null item binds scores of 0.0
        // and a null topic.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                itemTotalScore = item.totalScore;
                itemScore = item.score;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            contentResult.setAudioPlayer(audioPlayer);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            contentResult.setTopic(item);
            headerScore.setScore(itemScore);
            headerScore.setTotalScore(itemTotalScore);
        }
        executeBindingsOn(headerScore);
        executeBindingsOn(contentResult);
    }

    public static ActivityTopicResultBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_topic_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTopicResultBinding(bindingComponent, view);
    }
}
