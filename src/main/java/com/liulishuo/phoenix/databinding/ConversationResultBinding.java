/*
 * Fills the conversation result screen. A header score layout and a conversation content layout
 * are included as child bindings, and this binding hands them values from a ConversationSummary
 * and an AudioPlayer. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings() then takes and clears the bits under the lock, pushes only the values whose
 * bits are set into the two children, and runs the children's bindings. The result is observed
 * through slot 0, so a whole-object change on it marks the same bit as a new result.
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
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationSummary;

public class ConversationResultBinding extends ViewDataBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all. Slot 1, the collapsing toolbar, holds the header layout, whose
        // binding lands in slot 2. The root at slot 0 holds the content layout, whose binding
        // lands in slot 3.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"header_result_score_borderless"}, new int[]{2}, new int[]{R.layout.header_result_score_borderless});
        sIncludes.setIncludes(0, new String[]{"content_conversation_result"}, new int[]{3}, new int[]{R.layout.content_conversation_result});
        // Views reached only by id, with their slots: the app bar at 4 and the toolbar at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    /**
     * Dirty bits: 0x1 is the result, 0x2 the media player and 0x4 a full invalidation. Every mask
     * in executeBindings() contains 0x4.
     */
    private long dirtyFlags = -1L;

    /**
     * Read only in executeBindings(). A null result leaves both scores at 0.0 and passes null to
     * the content binding.
     */
    private ConversationSummary result;
    /**
     * Not observed, so a change inside the player never triggers a rebind; only setMediaPlayer()
     * does.
     */
    private AudioPlayer mediaPlayer;
    public final AppBarLayout appBar;
    private final CoordinatorLayout coordinatorLayout;
    private final ContentConversationResultBinding contentResult;
    private final HeaderResultScoreBorderlessBinding headerScore;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;

    public ConversationResultBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed slots; slot 0 is the result.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns the views and included bindings, indexed by the
        // slot numbers set up above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[4];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout tag on this view, which was only needed to find it during mapping.
        this.coordinatorLayout.setTag(null);
        this.contentResult = (ContentConversationResultBinding) bindings[3];
        // Makes the included binding a child of this one, so a rebind it requests is routed
        // through this binding.
        setContainedBinding(contentResult);
        this.headerScore = (HeaderResultScoreBorderlessBinding) bindings[2];
        setContainedBinding(headerScore);
        this.toolbar = (Toolbar) bindings[5];
        this.collapsingToolbar = (CollapsingToolbarLayout) bindings[1];
        this.collapsingToolbar.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // A full invalidation replaces the all-ones starting value of dirtyFlags, so the first
        // pass binds everything.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The children are invalidated too, and hasPendingBindings() stays true until their own
        // passes clear them.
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
                setResult((ConversationSummary) variable);
                break;
            case 20 :
                setMediaPlayer((AudioPlayer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setResult(ConversationSummary result) {
        // Moves the listener to the new result before storing it; a null result drops the
        // registration.
        updateRegistration(0, result);
        this.result = result;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding itself that the variable changed. The rebind request
        // then schedules executeBindings().
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public ConversationSummary getResult() {
        return result;
    }
    public void setMediaPlayer(AudioPlayer mediaPlayer) {
        // No registration here, because the player is not observed.
        this.mediaPlayer = mediaPlayer;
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
                return onChangeResult((ConversationSummary) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, which data binding uses for a change of the whole object, marks the result dirty
     * just as setResult() does. A change to any single field returns false and is ignored.
     */
    private boolean onChangeResult(ConversationSummary Result, int fieldId) {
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
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationSummary result = this.result;
        double resultTotalScore = 0.0;
        com.liulishuo.phoenix.lib.media.AudioPlayer mediaPlayer = this.mediaPlayer;
        double resultScore = 0.0;
        // Mask 0x5 is the result bit or a full pass. Example: after only setMediaPlayer() the bits
        // are 0x2, so 0x2 & 0x5 is 0 and the scores are untouched, while 0x2 & 0x6 is 2 and the
        // player is passed on.
        if ((dirtyFlags & 0x5L) != 0) {
            if (result != null) {
                resultTotalScore = result.totalScore;
                resultScore = result.score;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            contentResult.setPlayer(mediaPlayer);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The values reach the children before their bindings run below, so they show up in
            // this same pass.
            contentResult.setConversation(result);
            headerScore.setScore(resultScore);
            headerScore.setTotalScore(resultTotalScore);
        }
        executeBindingsOn(headerScore);
        executeBindingsOn(contentResult);
    }
    public static ConversationResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with no tag,
        // throws.
        if (!"layout/activity_conversation_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConversationResultBinding(bindingComponent, view);
    }
}
