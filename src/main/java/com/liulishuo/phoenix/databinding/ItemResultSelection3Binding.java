/*
 * Binds a question header and three nested option rows, each an ItemResultOptionBinding, from a
 * ChoiceQuestion and a label. The header text is the label, a space and the question text. The
 * options array, the selected index and the last selected index are turned into per-row flags and
 * an Option for each of the three rows. invalidateAll and hasPendingBindings also forward to the
 * children. executeBindings ends by running each child's own pass, so the values just passed down
 * are applied in the same call.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.data.Option;
import com.liulishuo.phoenix.ui.question.engine.ChoiceQuestion;

public class ItemResultSelection3Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes =
        new IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The three included option layouts sit in slots 2, 3 and 4 of the bindings array, under
        // the root in slot 0. Slot 1 is the header TextView, making five slots in all.
        sIncludes.setIncludes(0,
            new String[] {"item_result_option", "item_result_option", "item_result_option"},
            new int[] {2, 3, 4},
            new int[] {R.layout.item_result_option,
                R.layout.item_result_option,
                R.layout.item_result_option});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout root;
    private final ItemResultOptionBinding option1;
    private final ItemResultOptionBinding option2;
    private final ItemResultOptionBinding option3;
    private final TextView textView;
    // variables
    private String label;
    private ChoiceQuestion question;

    public ItemResultSelection3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.option1 = (ItemResultOptionBinding) bindings[2];
        setContainedBinding(this.option1);
        this.option2 = (ItemResultOptionBinding) bindings[3];
        setContainedBinding(this.option2);
        this.option3 = (ItemResultOptionBinding) bindings[4];
        setContainedBinding(this.option3);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the refresh bit. The children are invalidated as well, so a full refresh also
            // redraws every option row.
            mDirtyFlags = 0x4L;
        }
        option1.invalidateAll();
        option2.invalidateAll();
        option3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, because this binding's pass runs the
        // children's passes.
        if (option1.hasPendingBindings()) {
            return true;
        }
        if (option2.hasPendingBindings()) {
            return true;
        }
        if (option3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 34 :
                setQuestion((ChoiceQuestion) variable);
                break;
            case 18 :
                setLabel((String) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            // Bits: 0x1 label, 0x2 question. Bits 0x8 and 0x10 are never set by setters.
            // executeBindings raises one of them locally to record whether a second option exists.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setQuestion(ChoiceQuestion question) {
        this.question = question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together under the lock keeps a setter's bit that
            // arrives mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        Option thirdOption = null;
        boolean lastSelectedIs2 = false;
        java.lang.String labelQuestionText = null;
        Option[] questionOptions = null;
        boolean selectedIs2 = false;
        boolean hasSecondOption = false;
        boolean selectedIs1 = false;
        boolean lastSelectedIs0 = false;
        java.lang.String labelWithSpace = null;
        java.lang.String questionText = null;
        Option firstOption = null;
        Option secondOption = null;
        boolean lastSelectedIs1 = false;
        java.lang.String label = this.label;
        int optionsLength = 0;
        int questionLastSelectedIndex = 0;
        boolean hasSelection = false;
        boolean selectedIs0 = false;
        ChoiceQuestion question = this.question;
        int questionSelectedIndex = 0;

        // 0x7 means the header depends on both variables and on the refresh bit.
        if ((dirtyFlags & 0x7L) != 0) {
                labelWithSpace = label + " ";
                if (question != null) {
                    // read question.text
                    questionText = question.text;
                }
                labelQuestionText = labelWithSpace + questionText;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null question, selectedIndex and lastSelectedIndex both stay 0. The
                // checks for index 0 and for a selection made then come out true.
                if (question != null) {
                    // read question.options
                    questionOptions = question.options;
                    // read question.lastSelectedIndex
                    questionLastSelectedIndex = question.lastSelectedIndex;
                    // read question.selectedIndex
                    questionSelectedIndex = question.selectedIndex;
                }
                // getFromArray gives null for an index past the end, so an array shorter than
                // three leaves the missing rows' options null.
                if (questionOptions != null) {
                    // read question.options[2]
                    thirdOption = getFromArray(questionOptions, 2);
                    // read question.options[0]
                    firstOption = getFromArray(questionOptions, 0);
                    // read question.options.length
                    optionsLength = questionOptions.length;
                }
                lastSelectedIs2 = questionLastSelectedIndex == 2;
                lastSelectedIs0 = questionLastSelectedIndex == 0;
                lastSelectedIs1 = questionLastSelectedIndex == 1;
                // A negative selectedIndex such as -1 makes hasSelection false. Every row receives
                // the same hasSelection value.
                hasSelection = questionSelectedIndex >= 0;
                selectedIs2 = questionSelectedIndex == 2;
                selectedIs0 = questionSelectedIndex == 0;
                selectedIs1 = questionSelectedIndex == 1;
                // read question.options.length >= 2
                hasSecondOption = optionsLength >= 2;
                // The length test picks one of two local bits. 0x10 lets the next block read
                // options[1], and 0x8 marks the branch where that read is skipped.
                if((dirtyFlags & 0x6L) != 0) {
                    if(hasSecondOption) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        // Example: options of length 2 give hasSecondOption true, bit 0x10, secondOption set to
        // options[1] and thirdOption null. Length 1 takes the 0x8 branch and leaves secondOption
        // null.
        if ((dirtyFlags & 0x10L) != 0) {
                if (questionOptions != null) {
                    // read question.options[1]
                    secondOption = getFromArray(questionOptions, 1);
                }
        }
        // Outside a 0x6 pass secondOption is reset to null, though the block that uses it also
        // needs 0x6.
        if ((dirtyFlags & 0x6L) != 0) {
                secondOption = hasSecondOption ? secondOption : null;
        } else {
                secondOption = null;
        }
        // Each child setter raises a dirty bit in that child and requests its rebind. They run
        // only when the question bit or the refresh bit is set, so a label change alone leaves the
        // rows untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.option1.setHasAnswer(selectedIs0);
            this.option1.setCorrect(hasSelection);
            this.option1.setSelected(lastSelectedIs0);
            this.option1.setOption(firstOption);
            this.option2.setHasAnswer(selectedIs1);
            this.option2.setCorrect(hasSelection);
            this.option2.setSelected(lastSelectedIs1);
            this.option2.setOption(secondOption);
            this.option3.setHasAnswer(selectedIs2);
            this.option3.setCorrect(hasSelection);
            this.option3.setSelected(lastSelectedIs2);
            this.option3.setOption(thirdOption);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.textView, labelQuestionText);
        }
        // Running the children's passes here applies the values just set on them within this call.
        executeBindingsOn(this.option1);
        executeBindingsOn(this.option2);
        executeBindingsOn(this.option3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemResultSelection3Binding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, makes binding fail with a RuntimeException.
        if (!"layout/item_result_selection_3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemResultSelection3Binding(bindingComponent, view);
    }
}
