/*
 * Shows a conversation summary in a scroll view containing two nested question bindings, a hint
 * text and a checkable expand toggle. The summary is observed in slot 0, and the first two entries
 * of its questions list are observed in slots 1 and 2, which are moved to the current elements
 * each time the list is reread; the player is not observed. executeBindings takes and clears
 * mDirtyFlags, works out the expanded state, hint and question items, pushes them to the views and
 * finally runs both nested bindings. A toggle click calls toggleExpanded on the summary. If the
 * summary then reports field 8, bit 0x10 rebinds the hint visibility and the toggle text.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationQuestion;
import com.liulishuo.phoenix.ui.question.speaking.result.conversation.ConversationSummary;

public class ContentConversationResultBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Six binding slots, matching the size of the mapBindings array below.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = null;
    public final CheckedTextView expandToggle;
    private final NestedScrollView scrollView;
    private final android.widget.LinearLayout contentLayout;
    private final ItemConversationQuestionBinding questionOneItem;
    private final ItemConversationQuestionBinding questionTwoItem;
    private final android.widget.TextView hintText;
    private final View.OnClickListener toggleListener;
    private ConversationSummary conversation;
    private AudioPlayer player;
    private long mDirtyFlags = -1L;

    static {
        // The layout at index 1 (the content LinearLayout) includes two item_conversation_question
        // layouts, whose bindings land at indexes 4 and 5.
        sIncludes.setIncludes(1, new String[]{"item_conversation_question", "item_conversation_question"}, new int[]{4, 5},
                new int[]{R.layout.item_conversation_question, R.layout.item_conversation_question});
    }

    public ContentConversationResultBinding(DataBindingComponent bindingComponent, View root) {
        // Three observer slots: 0 for the summary, 1 for questions[1] and 2 for questions[0].
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        questionOneItem = (ItemConversationQuestionBinding) bindings[4];
        // Registers each nested binding as a child of this one. invalidateAll and
        // hasPendingBindings consult both children explicitly.
        setContainedBinding(questionOneItem);
        questionTwoItem = (ItemConversationQuestionBinding) bindings[5];
        setContainedBinding(questionTwoItem);
        hintText = (TextView) bindings[3];
        hintText.setTag(null);
        expandToggle = (CheckedTextView) bindings[2];
        expandToggle.setTag(null);
        setRootTag(root);
        // Clicks come back through _internalCallbackOnClick(int, View) with source id 1. It is the only source, so that
        // method ignores the id.
        toggleListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-pass bit. The nested items are also invalidated, so a full refresh
            // reaches their views as well.
            mDirtyFlags = 0x20L;
        }
        questionOneItem.invalidateAll();
        questionTwoItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while either nested binding has work, because executeBindings runs them at
        // its end.
        if (questionOneItem.hasPendingBindings()) {
            return true;
        }
        if (questionTwoItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable ids: 17 is conversation and 20 is player. Other ids return false.
            case 17:
                setConversation((ConversationSummary) variable);
                return true;
            case 20:
                setPlayer((AudioPlayer) variable);
                return true;
        }
        return false;
    }

    public void setConversation(ConversationSummary conversation) {
        updateRegistration(0, conversation);
        this.conversation = conversation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setPlayer(AudioPlayer player) {
        // The player is not registered, so only replacing it (bit 0x8) pushes it to the two items.
        this.player = player;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers do not follow list order: slot 1 holds questions[1] and reports through
        // onChangeQuestionOne, while slot 2 holds questions[0].
        switch (localFieldId) {
            case 0:
                return onChangeConversation((ConversationSummary) object, fieldId);
            case 1:
                return onChangeQuestionOne((ConversationQuestion) object, fieldId);
            case 2:
                return onChangeQuestionTwo((ConversationQuestion) object, fieldId);
        }
        return false;
    }

    private boolean onChangeConversation(ConversationSummary conversation, int fieldId) {
        // Field 0 (whole object) sets 0x1. Field 8 sets only 0x10, which falls in the 0x31 mask
        // alone, so it refreshes the expanded-dependent views but not the hint text or the
        // questions.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 8:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeQuestionOne(ConversationQuestion questionOne, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeQuestionTwo(ConversationQuestion questionTwo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String hint = null;
        ConversationQuestion conversationQuestion1 = null;
        ConversationSummary conversation1 = this.conversation;
        ConversationQuestion conversationQuestion = null;
        AudioPlayer player1 = this.player;
        boolean conversationExpanded = false;
        java.lang.String conversationHint = null;
        int conversationExpandedConvertGoneVisible = 0;
        java.util.List<ConversationQuestion> conversationQuestions = null;
        // 0x37 is 0x20, 0x10, 0x4, 0x2 and 0x1, which are all the bits that need values read from
        // the summary or the questions.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (conversation1 != null) {
                    // read conversation.expanded
                    conversationExpanded = conversation1.isExpanded();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (conversationExpanded) {
                        dirtyFlags |= 0x80L | 0x200L;
                    } else {
                        dirtyFlags |= 0x40L | 0x100L;
                    }
                }
                // Expanded gives the toggle an empty label. Collapsed gives it R.string.hint, read
                // through the toggle's own resources.
                if (conversationExpanded) {
                    hint = "";
                } else {
                    hint = this.expandToggle.getResources().getString(R.string.hint);
                }
                // The hint text is visible only when expanded and GONE otherwise, and a null
                // summary counts as collapsed.
                if (conversationExpanded) {
                    conversationExpandedConvertGoneVisible = View.VISIBLE;
                } else {
                    conversationExpandedConvertGoneVisible = View.GONE;
                }
            }
            // conversation.hint is reread only on replacement or a full pass (0x21), not on an
            // expanded-only change.
            if ((dirtyFlags & 0x21L) != 0) {
                if (conversation1 != null) {
                    // read conversation.hint
                    conversationHint = conversation1.hint;
                }
            }
            // The list is reread when the summary is replaced or either observed question reports
            // a change (0x27).
            if ((dirtyFlags & 0x27L) != 0) {

                if (conversation1 != null) {
                    // read conversation.questions
                    conversationQuestions = conversation1.questions;
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    // getFromList yields null for a list shorter than two, and updateRegistration
                    // then leaves slot 1 with nothing to observe.
                    if (conversationQuestions != null) {
                        // read conversation.questions[1]
                        conversationQuestion = getFromList(conversationQuestions, 1);
                    }
                    // Moves slot 1 to the current questions[1], so later changes in that element
                    // set 0x2 and rebind questionTwoItem.
                    updateRegistration(1, conversationQuestion);
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (conversationQuestions != null) {
                        // read conversation.questions[0]
                        conversationQuestion1 = getFromList(conversationQuestions, 0);
                    }
                    updateRegistration(2, conversationQuestion1);
                }
            }
        }
        // The constant item titles and the toggle listener are set only on a full pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.questionOneItem.setItemTitle("\u95ee\u98981");
            this.questionTwoItem.setItemTitle("\u95ee\u98982");
            this.expandToggle.setOnClickListener(this.toggleListener);
        }
        // 0x28 means the player was replaced or a full pass is running, and the same player goes
        // to both items.
        if ((dirtyFlags & 0x28L) != 0) {

            this.questionOneItem.setMediaPlayer(player1);
            this.questionTwoItem.setMediaPlayer(player1);
        }
        // questionOneItem receives questions[0], which is refreshed through bit 0x4 from slot 2.
        if ((dirtyFlags & 0x25L) != 0) {

            this.questionOneItem.setConversationQuestion(conversationQuestion1);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.questionTwoItem.setConversationQuestion(conversationQuestion);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, conversationHint);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The hint visibility, the toggle's checked state and its label all follow the same
            // expanded value.
            this.hintText.setVisibility(conversationExpandedConvertGoneVisible);
            this.expandToggle.setChecked(conversationExpanded);
            TextViewBindingAdapter.setText(this.expandToggle, hint);
        }
        // Runs the nested bindings last, so the titles, players and questions just handed to them
        // reach their views in this same pass.
        executeBindingsOn(this.questionOneItem);
        executeBindingsOn(this.questionTwoItem);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // conversation != null
        boolean conversationJavaLangObjectNull = false;
        // conversation
        ConversationSummary conversation1 = conversation;


        // A click that comes before any summary is set does nothing.
        conversationJavaLangObjectNull = (conversation1) != (null);
        if (conversationJavaLangObjectNull) {

            conversation1.toggleExpanded();
        }
    }

    public static ContentConversationResultBinding bind(View view, DataBindingComponent bindingComponent) {


        // Accepts only a root tagged "layout/content_conversation_result_0" and throws for any
        // other tag.
        if (!"layout/content_conversation_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentConversationResultBinding(bindingComponent, view);
    }
}
