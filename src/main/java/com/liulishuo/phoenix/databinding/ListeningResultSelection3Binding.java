/*
 * Binds one AudioItem to a card showing a group sentence, a play button, an expand toggle with a
 * translation line, and three included selection rows. The rows take the group's first three
 * questions and the item's position plus 0, 1 and 2 as labels. setResult and change reports from
 * the item OR bits into dirtyFlags under the lock and request a rebind. executeBindings takes the
 * bits, updates the views whose masks they touch, and then runs each row's bindings in order. The
 * play button forwards to the item's listener, and the toggle flips the item's expansion.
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

/**
 * Binding with three included selection rows fed from consecutive questions of one group. Dirty
 * bits: 0x1 result replaced or changed whole, 0x2 field 26, 0x4 field 8, 0x8 field 23, 0x10 full
 * invalidation. 0x1 and 0x10 fall inside every mask in executeBindings().
 */
public class ListeningResultSelection3Binding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Size 9 matches the count in the constructor's mapBindings(...) call. Views occupy bindings[0..5] and
     * the includes occupy 6, 7 and 8.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);

    /**
     * Null here means no views are found by id alone; every view arrives through the indexed
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // three included item_result_selection_3 layouts inside the content layout
    static {
        sIncludes.setIncludes(1, new String[]{"item_result_selection_3", "item_result_selection_3", "item_result_selection_3"},
                new int[]{6, 7, 8},
                new int[]{R.layout.item_result_selection_3, R.layout.item_result_selection_3,
                R.layout.item_result_selection_3});
    }

    private final ItemResultSelection3Binding firstSelection;
    private final LinearLayout contentLayout;
    private final CardView cardView;

    private final ItemResultSelection3Binding thirdSelection;
    private final TextView sentenceText;
    private final ItemResultSelection3Binding secondSelection;
    public final ImageView playButton;
    public final CheckedTextView expandToggle;
    private final TextView translationText;

    /**
     * Item in use, or null; both the binding pass and the click handler read it at the moment they
     * run.
     */
    private AudioItem result;
    /**
     * The all-ones start is replaced with exactly 0x10 by the constructor's invalidateAll() before
     * any pass.
     */
    private long dirtyFlags = -1;
    /**
     * Built once in the constructor; attached on passes with 0x10 only, so ordinary item updates
     * leave them in place.
     */
    private final View.OnClickListener playClickListener;
    private final View.OnClickListener toggleClickListener;

    public ListeningResultSelection3Binding(DataBindingComponent bindingComponent, View root) {
        // The 1 declares one observed slot, and setResult() uses slot 0 for the item.
        super(bindingComponent, root, 1);
        // Array layout read below: card 0, content layout 1, sentence 2, play button 3, toggle 4,
        // translation 5, and rows at 6, 7 and 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.playButton = (ImageView) bindings[3];
        // Clears the marker mapBindings used to find this view, so the tag no longer carries it.
        this.playButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.firstSelection = (ItemResultSelection3Binding) bindings[6];
        // Registering each row as a child makes this binding responsible for invalidating,
        // checking and executing it.
        setContainedBinding(this.firstSelection);
        this.secondSelection = (ItemResultSelection3Binding) bindings[7];
        setContainedBinding(this.secondSelection);
        this.thirdSelection = (ItemResultSelection3Binding) bindings[8];
        setContainedBinding(this.thirdSelection);
        this.sentenceText = (TextView) bindings[2];
        this.sentenceText.setTag(null);
        this.translationText = (TextView) bindings[5];
        this.translationText.setTag(null);
        this.expandToggle = (CheckedTextView) bindings[4];
        this.expandToggle.setTag(null);
        setRootTag(root);
        // The numbers passed here, 2 for the toggle and 1 for play, are the cases
        // _internalCallbackOnClick handles.
        this.toggleClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.playClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Placed after every field assignment, because it reaches all three rows and asks for the
        // first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment discards pending bits. Every mask in executeBindings() includes 0x10, so a full
            // rebind still follows.
            dirtyFlags = 16L;
        }
        // Each row holds independent flags, so all three must be invalidated for a full redraw to
        // reach them.
        firstSelection.invalidateAll();
        secondSelection.invalidateAll();
        thirdSelection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending if any row still has work, checked first to third and
        // stopping at the first true.
        return firstSelection.hasPendingBindings()
            || secondSelection.hasPendingBindings()
            || thirdSelection.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable 17 is consumed, via setResult(); other ids return false, and a
            // non-AudioItem value fails the cast.
            case 17:
                setResult((AudioItem) variable);
                return true;
            default:
                return false;
        }
    }

    public void setResult(AudioItem Result) {
        // Registering in slot 0 sends the item's later change reports to onFieldChange with
        // localFieldId 0, and replaces any earlier registration there. A null item is allowed; the
        // pass then binds defaults.
        updateRegistration(0, Result);
        this.result = Result;
        synchronized (this) {
            // 0x1 sits inside every mask in executeBindings(), so a new item redraws every view
            // and row.
            dirtyFlags |= 0x1L;
        }
        // Observers learn that variable 17 changed before the pass is requested.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one setResult() fills, so other slot ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeResult((AudioItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeResult(AudioItem Result, int fieldId) {
        // Mask overlap decides what redraws. 0x2 falls only in 0x13, so a field 26 change redraws
        // just the play animation. 0x4 falls only in 0x15, so field 8 redraws the toggle and
        // translation visibility. 0x8 falls only in 0x19, so field 23 redraws the translation
        // text. True reports that a rebind is needed.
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
        // Any other field id changes no flags and reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a report arriving mid-pass sets
        // bits for the next pass rather than being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A single read keeps this pass on one item even if setResult() is called meanwhile.
        AudioItem result = this.result;
        int resultGroupQuestionsValueInvisibleGone = 0;
        boolean resultExpandedValue = false;
        ChoiceQuestion resultGroupQuestions1Value = null;
        boolean resultPlayingValue = false;
        ChoiceGroup resultGroup = null;
        String resultAudioTextValue = null;
        String resultGroupLabel = null;
        ChoiceQuestion resultGroupQuestionsValue = null;
        int resultPositionJavaLangStringFormatResultPositionResult2 = 0;
        String expandToggleAndroidStringOriginalTextExpandToggleAndroidStringEmpty = null;
        String resultGroupQuestions1ValueJavaLangStringFormatResultPositionResult1 = null;
        String resultGroupQuestions2ValueJavaLangStringFormatResultPositionResult2 = null;
        int resultPosition = 0;
        String resultGroupLabelJavaLangStringFormatResultPositionResult1 = null;
        ChoiceQuestion[] resultGroupQuestions = null;
        ChoiceQuestion resultGroupQuestions2Value1 = null;
        int resultPositionJavaLangStringFormatResultPositionResult1 = 0;

        // 0x1f covers all four masks below, so any pending bit enters this block. A null item
        // leaves each value at its default: not playing, position 0, no group, not expanded.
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
                // read result.position + 2
                resultPositionJavaLangStringFormatResultPositionResult2 = resultPosition + 2;
                // read result.position + 1
                resultPositionJavaLangStringFormatResultPositionResult1 = resultPosition + 1;
                // read String.format("%d. ", result.position)
                resultGroupLabelJavaLangStringFormatResultPositionResult1 = String.format("%d. ", resultPosition);
                if (resultGroupQuestions != null) {
                    // getFromArray returns null past the end, so a group with two questions leaves
                    // the third row's question null, and an empty group leaves all three null.
                    resultGroupQuestionsValue = getFromArray(resultGroupQuestions, 0);
                    resultGroupQuestions1Value = getFromArray(resultGroupQuestions, 1);
                    resultGroupQuestions2Value1 = getFromArray(resultGroupQuestions, 2);
                }
                // read String.format("%d. ", result.position + 2)
                resultGroupQuestions2ValueJavaLangStringFormatResultPositionResult2 = String.format("%d. ", resultPositionJavaLangStringFormatResultPositionResult2);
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
                // When expanded, the toggle text is blank and the translation is VISIBLE. When
                // collapsed, the toggle reads R.string.original_text and the translation is GONE,
                // taking no space.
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
        // Since only invalidateAll() sets 0x10, listeners are attached on the first pass and after
        // each full invalidation, never on item changes alone.
        if ((dirtyFlags & 0x10L) != 0) {
            this.playButton.setOnClickListener(this.playClickListener);
            this.expandToggle.setOnClickListener(this.toggleClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // With a null item the value passed is false.
            ImageViewUtils.setAnimating(this.playButton, resultPlayingValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Rows follow question order: questions[0], [1] and [2], paired with labels numbered
            // from the item's position upward.
            this.firstSelection.setLabel(resultGroupLabelJavaLangStringFormatResultPositionResult1);
            this.firstSelection.setQuestion(resultGroupQuestionsValue);
            this.secondSelection.setLabel(resultGroupQuestions1ValueJavaLangStringFormatResultPositionResult1);
            this.secondSelection.setQuestion(resultGroupQuestions1Value);
            this.thirdSelection.setLabel(resultGroupQuestions2ValueJavaLangStringFormatResultPositionResult2);
            this.thirdSelection.setQuestion(resultGroupQuestions2Value1);
            // The sentence line shows the group's label, while the item's audio text fills the
            // translation line.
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
        // Rows run in order after receiving their values, so their labels and questions appear in
        // this same pass.
        executeBindingsOn(this.firstSelection);
        executeBindingsOn(this.secondSelection);
        executeBindingsOn(this.thirdSelection);
    }

    // Listener Stub Implementations: 1 = play button, 2 = expand toggle
    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNum, View callbackArg_0) {
        // Case 1 comes from the play button's listener and case 2 from the toggle's, as numbered
        // in the constructor.
        switch (_internalCallbackNum) {
            case 1:
                {
                    // result
                    AudioItem result = this.result;
                    // result != null
                    boolean resultJavaLangObjectNull = false;
                    // result.listener
                    AudioItem.AudioItemListener resultListener = null;
                    // result.listener != null
                    boolean resultListenerJavaLangObjectNull = false;

                    resultJavaLangObjectNull = (result) != (null);
                    // A play click with no item, or with an item whose listener is null, has no
                    // effect.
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
                    // result
                    AudioItem result = this.result;
                    // result != null
                    boolean resultJavaLangObjectNull = false;

                    resultJavaLangObjectNull = (result) != (null);
                    if (resultJavaLangObjectNull) {

                        // Only the item changes here; the toggle's checked state and the
                        // translation visibility change when a later pass reads isExpanded().
                        result.toggleExpanded();
                    }
                    break;
                }
        }
    }

    public static ListeningResultSelection3Binding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects any root not inflated from this layout, including an untagged one,
        // by throwing with the found tag in the message.
        if (!"layout/item_listening_result_selection3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListeningResultSelection3Binding(bindingComponent, view);
    }

}
