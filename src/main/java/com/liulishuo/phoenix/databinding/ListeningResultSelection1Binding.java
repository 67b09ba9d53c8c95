/*
 * Binds one AudioItem to a card holding a group sentence, a play button, an expand toggle with a
 * translation line, and one included selection row built from the group's first question. Setting
 * the item, or a change the item reports, ORs bits into dirtyFlags under the object's lock and
 * then requests a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose masks they hit. Clicks return through _internalCallbackOnClick by callback number:
 * play goes to the item's listener, and the toggle goes to the item itself.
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

public class ListeningResultSelection1Binding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Size 7 matches the count passed to mapBindings(...) in the constructor. Views sit at bindings[0..5]
     * and the include at bindings[6], so adding an include means raising both numbers.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);

    private static final SparseIntArray sViewsWithIds = null;

    // one included item_result_selection_3 layout inside the content layout
    static {
        sIncludes.setIncludes(1, new String[]{"item_result_selection_3"}, new int[]{6},
                new int[]{R.layout.item_result_selection_3});
    }

    private final LinearLayout contentLayout;
    private final CardView cardView;

    private final TextView sentenceText;
    public final ImageView playButton;
    public final CheckedTextView expandToggle;
    private final ItemResultSelection3Binding selectionItem;
    private final TextView translationText;

    /**
     * The item currently shown, possibly null; executeBindings() and the click handler each read
     * it fresh every time.
     */
    private AudioItem result;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() overwrites it with 0x10
     * before any pass runs.
     */
    private long dirtyFlags = -1;
    /**
     * Created once in the constructor and attached only on passes carrying 0x10, so item updates
     * don't reattach them.
     */
    private final View.OnClickListener playClickListener;
    private final View.OnClickListener toggleClickListener;

    public ListeningResultSelection1Binding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed-object slots; slot 0 is where setResult() registers the
        // item.
        super(bindingComponent, root, 1);
        // Every field below is cast from this array: the card at 0, content layout 1, sentence 2,
        // play button 3, toggle 4, translation 5 and the included row at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.playButton = (ImageView) bindings[3];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.playButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.selectionItem = (ItemResultSelection3Binding) bindings[6];
        setContainedBinding(this.selectionItem);
        this.sentenceText = (TextView) bindings[2];
        this.sentenceText.setTag(null);
        this.translationText = (TextView) bindings[5];
        this.translationText.setTag(null);
        this.expandToggle = (CheckedTextView) bindings[4];
        this.expandToggle.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 given to these listeners are what _internalCallbackOnClick switches
        // on to tell the play button from the toggle.
        this.playClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.toggleClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Must come last, because it touches selectionItem and requests the first pass, so every
        // field has to be assigned by then.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are dropped. Every mask in executeBindings() includes
            // 0x10, so the next pass recomputes everything anyway.
            dirtyFlags = 16L;
        }
        // The included row keeps its own flags, so it is invalidated separately before the rebind
        // is requested.
        selectionItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With none of its own bits pending, this binding still reports work while the included
        // row has any.
        return selectionItem.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 17 is taken and passed to setResult(). Other ids return false so the caller sees
        // the value was not consumed, and a value of another type fails the cast.
        switch (variableId) {
            case 17:
                setResult((AudioItem) variable);
                return true;
            default:
                return false;
        }
    }

    public void setResult(AudioItem Result) {
        // Slot 0 here matches localFieldId 0 below, which routes this result's field changes to
        // onChangeResult. Null is accepted, and executeBindings() then binds defaults.
        updateRegistration(0, Result);
        this.result = Result;
        synchronized (this) {
            // 0x1 falls inside every mask in executeBindings(), so a new result rebinds every view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // setResult() registers only slot 0, so every other slot id falls through to false.
        switch (localFieldId) {
            case 0:
                return onChangeResult((AudioItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeResult(AudioItem Result, int fieldId) {
        // Each field id sets one bit, and that bit picks the masks in executeBindings() that fire.
        // Field 26 sets 0x2, found only in 0x13, so only the play animation is redone. Field 8
        // sets 0x4, found only in 0x15, the expand views. Field 23 sets 0x8, found only in 0x19,
        // the translation text. Field 0 sets 0x1 like setResult(), so everything is recomputed.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change reported mid-pass sets new bits for
        // the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AudioItem result = this.result;
        int resultPosition = 0;
        String resultGroupLabel = null;
        String audioTextValue = null;
        int expandedValueInvisibleGone = 0;
        boolean playingValue = false;
        boolean expandedValue = false;
        ChoiceGroup resultGroup = null;
        ChoiceQuestion resultGroupQuestionsValue = null;
        String expandToggleAndroidStringOriginalTextExpandToggleAndroidStringEmpty = null;
        ChoiceQuestion[] resultGroupQuestions = null;
        String resultGroupLabelJavaLangStringFormatResultPositionResult = null;

        // 0x1f is the union of every mask below, so any pending bit enters this block. With a null
        // result each local keeps its default: not playing, position 0, no group, not expanded.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x13L) != 0 && result != null) {
                // read result.isPlaying()
                playingValue = result.isPlaying();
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
                // read String.format("%d. ", result.position)
                resultGroupLabelJavaLangStringFormatResultPositionResult = String.format("%d. ", resultPosition);
                if (resultGroupQuestions != null) {
                    // getFromArray returns null for an empty array, so a group without questions
                    // leaves the row's question null.
                    resultGroupQuestionsValue = getFromArray(resultGroupQuestions, 0);
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (result != null) {
                    // read result.isExpanded()
                    expandedValue = result.isExpanded();
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (expandedValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // Expanded blanks the toggle text and shows the translation. Collapsed labels the
                // toggle with R.string.original_text and hides the translation with GONE, so it
                // takes no space.
                if (expandedValue) {
                    expandToggleAndroidStringOriginalTextExpandToggleAndroidStringEmpty = "";
                } else {
                    expandToggleAndroidStringOriginalTextExpandToggleAndroidStringEmpty = expandToggle.getResources().getString(R.string.original_text);
                }
                expandedValueInvisibleGone = expandedValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x19L) != 0 && result != null) {
                // read result.getAudioText()
                audioTextValue = result.getAudioText();
            }
        }
        // Only invalidateAll() sets 0x10, so listeners are attached on the first pass and after
        // full invalidations, not on item changes alone.
        if ((dirtyFlags & 0x10L) != 0) {
            this.playButton.setOnClickListener(this.playClickListener);
            this.expandToggle.setOnClickListener(this.toggleClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            ImageViewUtils.setAnimating(this.playButton, playingValue);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The row label is the position followed by ". ": position 4 gives "4. ", and a null
            // item gives "0. ".
            this.selectionItem.setLabel(resultGroupLabelJavaLangStringFormatResultPositionResult);
            this.selectionItem.setQuestion(resultGroupQuestionsValue);
            // The sentence is the group's label; the item's audio text goes to the translation
            // line instead.
            TextViewBindingAdapter.setText(this.sentenceText, resultGroupLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.translationText, audioTextValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.translationText.setVisibility(expandedValueInvisibleGone);
            this.expandToggle.setChecked(expandedValue);
            TextViewBindingAdapter.setText(this.expandToggle, expandToggleAndroidStringOriginalTextExpandToggleAndroidStringEmpty);
        }
        // Runs after setLabel/setQuestion, so the row applies the values just handed to it within
        // this same pass.
        executeBindingsOn(this.selectionItem);
    }

    // Listener Stub Implementations: 1 = play button, 2 = expand toggle
    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNum, View callbackArg_0) {
        // Both cases read this.result at click time, so a click after setResult() acts on the new
        // item.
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

                    // With no item, or an item with no listener, a play click does nothing.
                    resultJavaLangObjectNull = (result) != (null);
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

                        // The toggle's checked state is not changed here; the views follow only
                        // when a later pass reads isExpanded().
                        result.toggleExpanded();
                    }
                    break;
                }
        }
    }

    public static ListeningResultSelection1Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other tag, including none, throws with
        // that tag in the message.
        if (!"layout/item_listening_result_selection1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListeningResultSelection1Binding(bindingComponent, view);
    }

}
