/*
 * Binds one result card for a listening question group with five sub-questions: a title from the
 * group, five included result rows each given a numbered label and one question, a play button
 * whose animation follows the item's playing state, and an answer text shown or hidden by an
 * expand toggle. The item is observed. Its notices for fields 26, 8 and 23 set separate dirty
 * bits, so executeBindings redoes only the play animation, the expand controls or the answer text,
 * while replacing the item redoes all of them. Play clicks go to the item's listener, and toggle
 * clicks flip the item's expanded state. Each pass sets this card's views, passes new labels and
 * questions to the five rows, and then runs the rows' bindings before returning.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.binding.ImageViewUtils;
import com.liulishuo.phoenix.ui.question.engine.ChoiceGroup;
import com.liulishuo.phoenix.ui.question.engine.ChoiceQuestion;

public class ListeningResultSelection5Binding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Eleven binding slots; the static block below places five includes of the same row layout
     * under slot 1, at slots 6 to 10.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView playButton;
    private final CardView cardView;
    private final LinearLayout container;
    private final View.OnClickListener expandClickListener;
    public final CheckedTextView expandToggle;
    private com.liulishuo.phoenix.ui.question.audioselection.result.AudioItem item;
    /**
     * Dirty bits: 1 item replaced or wholly changed, 2 playing state (field 26), 4 expanded state
     * (field 8), 8 audio text (field 23), 16 full refresh. Masks in executeBindings combine one of
     * these with 1 and 16: 19 for the play animation, 21 for the expand controls, 25 for the
     * answer text and 17 for the title and rows.
     */
    private long mDirtyFlags;
    private final View.OnClickListener playClickListener;
    private final TextView answerText;
    private final TextView titleText;
    private final ItemResultSelection3Binding selectionFifth;
    private final ItemResultSelection3Binding selectionFirst;
    private final ItemResultSelection3Binding selectionFourth;
    private final ItemResultSelection3Binding selectionSecond;
    private final ItemResultSelection3Binding selectionThird;

    static {
        includes.setIncludes(1, new String[]{"item_result_selection_3", "item_result_selection_3", "item_result_selection_3", "item_result_selection_3", "item_result_selection_3"}, new int[]{6, 7, 8, 9, 10}, new int[]{R.layout.item_result_selection_3, R.layout.item_result_selection_3, R.layout.item_result_selection_3, R.layout.item_result_selection_3, R.layout.item_result_selection_3});
    }

    public ListeningResultSelection5Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 16.
        this.mDirtyFlags = -1;
        // Slot 0 is the card, 1 the row container, 2 the title, 3 the play button, 4 the toggle, 5
        // the answer text and 6 to 10 the included rows.
        Object[] bindings = mapBindings(bindingComponent, root, 11, includes, sViewsWithIds);
        this.playButton = (ImageView) bindings[3];
        this.playButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.selectionFirst = (ItemResultSelection3Binding) bindings[6];
        // setContainedBinding links each included row to this binding so the row is treated as
        // part of this card.
        setContainedBinding(this.selectionFirst);
        this.selectionSecond = (ItemResultSelection3Binding) bindings[7];
        setContainedBinding(this.selectionSecond);
        this.selectionThird = (ItemResultSelection3Binding) bindings[8];
        setContainedBinding(this.selectionThird);
        this.selectionFourth = (ItemResultSelection3Binding) bindings[9];
        setContainedBinding(this.selectionFourth);
        this.selectionFifth = (ItemResultSelection3Binding) bindings[10];
        setContainedBinding(this.selectionFifth);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.answerText = (TextView) bindings[5];
        this.answerText.setTag(null);
        this.expandToggle = (CheckedTextView) bindings[4];
        this.expandToggle.setTag(null);
        setRootTag(root);
        // Source id 2 marks the toggle and 1 the play button when _internalCallbackOnClick is
        // called.
        this.expandClickListener = new OnClickListener(this, 2);
        this.playClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // The five rows are invalidated too because bit 16 only refreshes this card's own views;
        // the rows apply it when executeBindingsOn runs them.
        this.selectionFirst.invalidateAll();
        this.selectionSecond.invalidateAll();
        this.selectionThird.invalidateAll();
        this.selectionFourth.invalidateAll();
        this.selectionFifth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while any of its five rows is, so waiting on the card also
        // waits for every row.
        if (this.selectionFirst.hasPendingBindings() || this.selectionSecond.hasPendingBindings() || this.selectionThird.hasPendingBindings() || this.selectionFourth.hasPendingBindings() || this.selectionFifth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 17 is accepted; other ids return false so the caller learns the
            // value was not taken.
            case 17:
                setItem((com.liulishuo.phoenix.ui.question.audioselection.result.AudioItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(com.liulishuo.phoenix.ui.question.audioselection.result.AudioItem item) {
        // Registering the new item under slot 0 before storing it detaches the previous item, so
        // stale notices no longer mark this card dirty.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.liulishuo.phoenix.ui.question.audioselection.result.AudioItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true asks the base class for a rebind. Field 0 marks the whole item as changed,
     * just as setItem does, and unlisted fields return false and change nothing.
     */
    private boolean onChangeItem(com.liulishuo.phoenix.ui.question.audioselection.result.AudioItem item, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 8:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 23:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 26:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together under the lock, so a change that arrives mid-pass
        // sets new bits and leads to another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.liulishuo.phoenix.ui.question.audioselection.result.AudioItem item = this.item;
        boolean playing = false;
        ChoiceQuestion question5 = null;
        ChoiceQuestion question3 = null;
        String title;
        String label3;
        String label2;
        String label5;
        boolean expanded;
        int answerTextVisibility;
        ChoiceQuestion question2;
        ChoiceQuestion question1;
        String label4;
        ChoiceQuestion question4;
        String expandText;
        String label1;
        String audioText;
        // Mask 31 is all five bits; when none is set every value takes the default in the else
        // branch and the view updates below are all skipped.
        if ((31 & dirtyFlags) != 0) {
            // A null item leaves playing false, which stops the play animation.
            if ((19 & dirtyFlags) != 0 && item != null) {
                playing = item.isPlaying();
            }
            if ((17 & dirtyFlags) != 0) {
                int position;
                ChoiceGroup group;
                if (item != null) {
                    group = item.group;
                    position = item.position;
                } else {
                    position = 0;
                    group = null;
                }
                ChoiceQuestion[] questions;
                if (group != null) {
                    questions = group.questions;
                    title = group.label;
                } else {
                    title = null;
                    questions = null;
                }
                // Labels count up from position: position 5 yields "5. ", "6. ", "7. ", "8. " and
                // "9. ", and a null item gives position 0 and labels "0. " to "4. ".
                int pos2 = position + 2;
                int pos1 = position + 1;
                int pos4 = position + 4;
                int pos3 = position + 3;
                label1 = String.format("%d. ", Integer.valueOf(position));
                if (questions != null) {
                    // getFromArray returns null for an index beyond the array, so a group with
                    // fewer than five questions gives the remaining rows a null question.
                    question1 = getFromArray(questions, 0);
                    question4 = getFromArray(questions, 3);
                    question2 = getFromArray(questions, 1);
                    question5 = getFromArray(questions, 4);
                    question3 = getFromArray(questions, 2);
                } else {
                    question3 = null;
                    question4 = null;
                    question1 = null;
                    question2 = null;
                }
                label3 = String.format("%d. ", Integer.valueOf(pos2));
                label2 = String.format("%d. ", Integer.valueOf(pos1));
                label5 = String.format("%d. ", Integer.valueOf(pos4));
                label4 = String.format("%d. ", Integer.valueOf(pos3));
            } else {
                label1 = null;
                question1 = null;
                label2 = null;
                label3 = null;
                question2 = null;
                label4 = null;
                question5 = null;
                question4 = null;
                label5 = null;
                title = null;
            }
            if ((21 & dirtyFlags) != 0) {
                if (item != null) {
                    expanded = item.isExpanded();
                } else {
                    expanded = false;
                }
                if ((21 & dirtyFlags) != 0) {
                    if (expanded) {
                        dirtyFlags = (dirtyFlags | 64) | 256;
                    } else {
                        dirtyFlags = (dirtyFlags | 32) | 128;
                    }
                }
                // Expanded leaves the toggle text empty; collapsed shows the original_text string
                // resource taken from the toggle's resources.
                if (expanded) {
                    expandText = "";
                } else {
                    expandText = this.expandToggle.getResources().getString(R.string.original_text);
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so a collapsed card hides the answer text
                // and frees its space.
                answerTextVisibility = expanded ? 0 : 8;
            } else {
                expanded = false;
                answerTextVisibility = 0;
                expandText = null;
            }
            // A null item yields null answer text.
            if ((25 & dirtyFlags) != 0 && item != null) {
                audioText = item.getAudioText();
            } else {
                audioText = null;
            }
        } else {
            audioText = null;
            question2 = null;
            question5 = null;
            label5 = null;
            title = null;
            label1 = null;
            label2 = null;
            label4 = null;
            expandText = null;
            question1 = null;
            label3 = null;
            question4 = null;
            expanded = false;
            answerTextVisibility = 0;
            playing = false;
        }
        if ((19 & dirtyFlags) != 0) {
            ImageViewUtils.setAnimating(this.playButton, playing);
        }
        if ((17 & dirtyFlags) != 0) {
            // Each row's setters mark that row dirty; the executeBindingsOn calls at the end apply
            // the new label and question within this same pass.
            this.selectionFirst.setLabel(label1);
            this.selectionFirst.setQuestion(question1);
            this.selectionSecond.setLabel(label2);
            this.selectionSecond.setQuestion(question2);
            this.selectionThird.setLabel(label3);
            this.selectionThird.setQuestion(question3);
            this.selectionFourth.setLabel(label4);
            this.selectionFourth.setQuestion(question4);
            this.selectionFifth.setLabel(label5);
            this.selectionFifth.setQuestion(question5);
            // The title is the group's label, or null when the item or its group is null.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.answerText, audioText);
        }
        if ((21 & dirtyFlags) != 0) {
            this.answerText.setVisibility(answerTextVisibility);
            this.expandToggle.setChecked(expanded);
            TextViewBindingAdapter.setText(this.expandToggle, expandText);
        }
        // The two click listeners are attached only on a full refresh and stay for the life of
        // this binding.
        if ((16 & dirtyFlags) != 0) {
            this.playButton.setOnClickListener(this.playClickListener);
            this.expandToggle.setOnClickListener(this.expandClickListener);
        }
        // Placed after the row setters, so each row draws the values just given to it.
        executeBindingsOn(this.selectionFirst);
        executeBindingsOn(this.selectionSecond);
        executeBindingsOn(this.selectionThird);
        executeBindingsOn(this.selectionFourth);
        executeBindingsOn(this.selectionFifth);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both actions need a bound item; without one a click has no effect.
        switch (sourceId) {
            case 1: {
                com.liulishuo.phoenix.ui.question.audioselection.result.AudioItem item = this.item;
                if (item != null) {
                    com.liulishuo.phoenix.ui.question.audioselection.result.AudioItem.AudioItemListener listener = item.listener;
                    if (listener != null) {
                        // The card does no playing itself; it passes the request with its item to
                        // the item's listener and drops it when there is none.
                        listener.onItemPlayRequested(item);
                    }
                }
                break;
            }
            case 2: {
                com.liulishuo.phoenix.ui.question.audioselection.result.AudioItem item = this.item;
                if (item != null) {
                    item.toggleExpanded();
                }
                break;
            }
            default:
                break;
        }
    }

    public static ListeningResultSelection5Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag ends in a RuntimeException that names
        // the tag it found.
        if ("layout/item_listening_result_selection_5_0".equals(view.getTag())) {
            return new ListeningResultSelection5Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
