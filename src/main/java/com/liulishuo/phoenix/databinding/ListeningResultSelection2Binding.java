/*
 * Binds one AudioItem to a card with a group sentence, a play button, an expand toggle over a
 * translation line, and two included selection rows fed from the group's first two questions.
 * setResult and the item's own change reports mark bits in dirtyFlags under the object's lock and
 * request a rebind. executeBindings snapshots and clears the bits, recomputes only what their
 * masks cover, and then runs both rows' bindings. Play clicks are forwarded to the item's
 * listener, and toggle clicks flip the item's expanded state.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;

import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.binding.ImageViewUtils;
import com.liulishuo.phoenix.ui.question.audioselection.result.AudioItem;
import com.liulishuo.phoenix.ui.question.engine.ChoiceGroup;
import com.liulishuo.phoenix.ui.question.engine.ChoiceQuestion;

public class ListeningResultSelection2Binding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Size 8 matches the count in the constructor's mapBindings(...) call. Views take bindings[0..5] and the
     * two includes take 6 and 7.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);

    private static final SparseIntArray sViewsWithIds = null;

    // two included item_result_selection_3 layouts inside the content layout
    static {
        sIncludes.setIncludes(1, new String[]{"item_result_selection_3", "item_result_selection_3"}, new int[]{6, 7},
                new int[]{R.layout.item_result_selection_3, R.layout.item_result_selection_3});
    }

    private final LinearLayout contentLayout;
    private final CardView cardView;

    private final ItemResultSelection3Binding firstSelection;
    private final TextView sentenceText;
    private final ItemResultSelection3Binding secondSelection;
    public final ImageView playButton;
    public final CheckedTextView expandToggle;
    private final TextView translationText;

    /**
     * Current item or null; read again on every pass and every click rather than cached elsewhere.
     */
    private AudioItem result;
    /**
     * The initial all-ones value never reaches a pass, since the constructor's invalidateAll()
     * sets it to exactly 0x10.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener toggleClickListener;
    private final View.OnClickListener playClickListener;

    public ListeningResultSelection2Binding(DataBindingComponent bindingComponent, View root) {
        // One observed slot is reserved here, and setResult() fills slot 0 with the item.
        super(bindingComponent, root, 1);
        // Indexes used below: card 0, content layout 1, sentence 2, play button 3, toggle 4,
        // translation 5, first row 6, second row 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.playButton = (ImageView) bindings[3];
        this.playButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.firstSelection = (ItemResultSelection3Binding) bindings[6];
        // Each included row becomes a child binding, which is why invalidateAll,
        // hasPendingBindings and executeBindings also walk both rows.
        setContainedBinding(this.firstSelection);
        this.secondSelection = (ItemResultSelection3Binding) bindings[7];
        setContainedBinding(this.secondSelection);
        this.sentenceText = (TextView) bindings[2];
        this.sentenceText.setTag(null);
        this.translationText = (TextView) bindings[5];
        this.translationText.setTag(null);
        this.expandToggle = (CheckedTextView) bindings[4];
        this.expandToggle.setTag(null);
        setRootTag(root);
        // Callback number 2 marks the toggle and 1 the play button; _internalCallbackOnClick
        // dispatches on these values.
        this.toggleClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.playClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called last so both rows and both listeners already exist when the first pass is
        // requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops pending bits. Every mask in executeBindings() contains 0x10,
            // so nothing is skipped.
            dirtyFlags = 16L;
        }
        // Rows hold separate flags, so each must be invalidated itself for a full redraw to reach
        // them.
        firstSelection.invalidateAll();
        secondSelection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits: the second row is asked only when the first has nothing pending.
        return firstSelection.hasPendingBindings()
            || secondSelection.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable 17 is the only one handled; any other id returns false and leaves this
            // binding unchanged.
            case 17:
                setResult((AudioItem) variable);
                return true;
            default:
                return false;
        }
    }

    public void setResult(AudioItem Result) {
        // Slot 0 matches localFieldId 0 below, which routes field changes of this result to
        // onChangeResult. Null is allowed, and executeBindings() then binds defaults.
        updateRegistration(0, Result);
        this.result = Result;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers hear about variable 17 before the pass is requested.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, so any other slot id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeResult((AudioItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeResult(AudioItem Result, int fieldId) {
        // Bits chosen here decide the views redrawn, through the masks in executeBindings(). Field
        // 26 gives 0x2, covered only by 0x13, so just the play animation updates. Field 8 gives
        // 0x4, covered only by 0x15, so just the toggle and translation visibility. Field 23 gives
        // 0x8, covered only by 0x19, so just the translation text. Field 0 gives 0x1, which every
        // mask covers.
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
            case 8:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
            case 23:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
            case 26:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        // An unrecognised field id reports no change and schedules nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means bits set while views are being updated
        // survive into the following pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AudioItem result = this.result;
        int resultGroupQuestionsValueInvisibleGone = 0;
        String expandToggleAndroidStringOriginalTextExpandToggleAndroidStringEmpty = null;
        ChoiceQuestion resultGroupQuestionsValue = null;
        ChoiceGroup resultGroup = null;
        String resultGroupLabelJavaLangStringFormatResultPositionResult = null;
        String resultGroupQuestions1ValueJavaLangStringFormatResultPositionResult1 = null;
        int resultPosition = 0;
        String resultGroupLabel = null;
        int resultPositionJavaLangStringFormatResultPositionResult1 = 0;
        String resultAudioTextValue = null;
        boolean resultPlayingValue = false;
        boolean resultExpandedValue = false;
        ChoiceQuestion resultGroupQuestions1Value = null;
        ChoiceQuestion[] resultGroupQuestions = null;

        // Every mask below falls inside 0x1f, so this test passes whenever any bit is pending. A
        // null item leaves all values at their defaults.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x13L) != 0 && result != null) {
                // read result.isPlaying()
                resultPlayingValue = result.isPlaying();
            }
            if ((dirtyFlags & 0x11L) != 0) {

                if (result != null) {
                    // read result.group
                    resultGroup = result.group;
                    // read result.position
                    resultPosition = result.position;
                }
                if (resultGroup != null) {
                    // read ChoiceGroup.questions
                    resultGroupQuestions = resultGroup.questions;
                    // read ChoiceGroup.label
                    resultGroupLabel = resultGroup.label;
                }
                // read result.position + 1
                resultPositionJavaLangStringFormatResultPositionResult1 = resultPosition + 1;
                // read String.format("%d. ", result.position)
                resultGroupLabelJavaLangStringFormatResultPositionResult = String.format("%d. ", resultPosition);
                if (resultGroupQuestions != null) {
                    // getFromArray returns null for an index past the end, so a group with only
                    // one question leaves the second row's question null.
                    resultGroupQuestionsValue = getFromArray(resultGroupQuestions, 0);
                    resultGroupQuestions1Value = getFromArray(resultGroupQuestions, 1);
                }
                // read String.format("%d. ", result.position + 1)
                resultGroupQuestions1ValueJavaLangStringFormatResultPositionResult1 = String.format("%d. ", resultPositionJavaLangStringFormatResultPositionResult1);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (result != null) {
                    // read result.isExpanded()
                    resultExpandedValue = result.isExpanded();
                }

                if ((dirtyFlags & 0x15L) != 0) {
                    if (resultExpandedValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // Collapsed shows R.string.original_text on the toggle and sets the translation to
                // GONE; expanded clears the toggle text and makes the translation VISIBLE.
                if (resultExpandedValue) {
                    expandToggleAndroidStringOriginalTextExpandToggleAndroidStringEmpty = "";
                } else {
                    expandToggleAndroidStringOriginalTextExpandToggleAndroidStringEmpty = expandToggle.getResources().getString(R.string.original_text);
                }
                resultGroupQuestionsValueInvisibleGone = resultExpandedValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x19L) != 0 && result != null) {
                // read result.getAudioText()
                resultAudioTextValue = result.getAudioText();
            }
        }
        // 0x10 comes only from invalidateAll(), so the listeners are attached on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.playButton.setOnClickListener(this.playClickListener);
            this.expandToggle.setOnClickListener(this.toggleClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // A null item hands false to setAnimating.
            ImageViewUtils.setAnimating(this.playButton, resultPlayingValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Row order follows question order: questions[0] with the item's own number,
            // questions[1] with the next number.
            this.firstSelection.setLabel(resultGroupLabelJavaLangStringFormatResultPositionResult);
            this.firstSelection.setQuestion(resultGroupQuestionsValue);
            this.secondSelection.setLabel(resultGroupQuestions1ValueJavaLangStringFormatResultPositionResult1);
            this.secondSelection.setQuestion(resultGroupQuestions1Value);
            // The sentence line shows the group's label, not the item's audio text.
            TextViewBindingAdapter.setText(this.sentenceText, resultGroupLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.translationText, resultAudioTextValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.translationText.setVisibility(resultGroupQuestionsValueInvisibleGone);
            this.expandToggle.setChecked(resultExpandedValue);
            TextViewBindingAdapter.setText(this.expandToggle, expandToggleAndroidStringOriginalTextExpandToggleAndroidStringEmpty);
        }
        // Both rows run after receiving their label and question, so the new values appear in this
        // same pass.
        executeBindingsOn(this.firstSelection);
        executeBindingsOn(this.secondSelection);
    }

    // Listener Stub Implementations: 1 = play button, 2 = expand toggle
    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNum, View callbackArg_0) {
        // Cases match the callback numbers given in the constructor: 1 for the play button, 2 for
        // the toggle.
        switch (_internalCallbackNum) {
            case 1:
                {
                    // result != null
                    boolean resultJavaLangObjectNull = false;
                    // result.listener != null
                    boolean resultListenerJavaLangObjectNull = false;
                    // result
                    AudioItem result = this.result;
                    // result.listener
                    AudioItem.AudioItemListener resultListener = null;

                    resultJavaLangObjectNull = (result) != (null);
                    // A play click with no item, or an item without a listener, is dropped.
                    if (resultJavaLangObjectNull) {

                        resultListener = result.listener;

                        resultListenerJavaLangObjectNull = (resultListener) != (null);
                        if (resultListenerJavaLangObjectNull) {

                            resultListener.onItemPlayRequested(result);
                        }
                    }

                    break;
                }
            case 2:
                {
                    // result != null
                    boolean resultJavaLangObjectNull = false;
                    // result
                    AudioItem result = this.result;

                    resultJavaLangObjectNull = (result) != (null);
                    if (resultJavaLangObjectNull) {

                        // Only the item is changed here; the toggle and translation update when a
                        // later pass reads isExpanded().
                        result.toggleExpanded();
                    }
                    break;
                }
        }
    }

    public static ListeningResultSelection2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Any root tag other than this layout's, including a missing one, throws with the tag in
        // the message.
        if (!"layout/item_listening_result_selection2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListeningResultSelection2Binding(bindingComponent, view);
    }

}
