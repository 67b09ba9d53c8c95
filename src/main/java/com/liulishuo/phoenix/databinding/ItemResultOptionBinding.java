/*
 * Shows one answer option in a single TextView. Its text is the option's label, a dot and a space,
 * then the option's text. Its colour and end icon are chosen by ResultStyles from three Boolean
 * flags. The four setters raise separate dirty bits, and executeBindings recomputes only the
 * outputs that depend on a changed bit. The text needs the option, the colour needs selected and
 * hasAnswer, and the icon needs all three flags. The three-option result binding drives it through
 * these setters and runs its pass directly.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.phoenix.data.Option;
import com.liulishuo.phoenix.ui.question.audioselection.result.ResultStyles;

public class ItemResultOptionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final TextView textView;
    // variables
    private Option option;
    /**
     * These boxed flags may be null. executeBindings unboxes them with DynamicUtil.safeUnbox,
     * which turns null into false.
     */
    private Boolean hasAnswer;
    private Boolean correct;
    private Boolean selected;

    public ItemResultOptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x10 makes every output be recomputed on the next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than the four handled here.
        switch(variableId) {
            case 5 :
                setHasAnswer((Boolean) variable);
                break;
            case 16 :
                setSelected((Boolean) variable);
                break;
            case 22 :
                setOption((Option) variable);
                break;
            case 9 :
                setCorrect((Boolean) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setOption(Option option) {
        this.option = option;
        synchronized(this) {
            // Bits: 0x1 selected, 0x2 correct, 0x4 hasAnswer, 0x8 option.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setHasAnswer(Boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setCorrect(Boolean correct) {
        this.correct = correct;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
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
            // Clearing inside the lock keeps any bit raised by a setter during this pass for the
            // following one.
            mDirtyFlags = 0;
        }
        java.lang.String optionLabelPrefix = null;
        java.lang.String optionLabelAndText = null;
        java.lang.String optionLabel = null;
        java.lang.Boolean selected = this.selected;
        java.lang.Boolean correct = this.correct;
        boolean selectedBoolean = false;
        Drawable resultIcon = null;
        java.lang.String optionOptionText = null;
        boolean correctBoolean = false;
        com.liulishuo.phoenix.data.Option option = this.option;
        boolean hasAnswerBoolean = false;
        int optionTextColor = 0;
        java.lang.Boolean hasAnswer = this.hasAnswer;

        // 0x17 covers the three flag bits and 0x10, so the flags are unboxed whenever the colour
        // or the icon may be recomputed.
        if ((dirtyFlags & 0x17L) != 0) {
                selectedBoolean = DynamicUtil.safeUnbox(selected);
                correctBoolean = DynamicUtil.safeUnbox(correct);
                hasAnswerBoolean = DynamicUtil.safeUnbox(hasAnswer);
        }
        // The colour does not read correct, so mask 0x15 leaves out bit 0x2. Example: after only
        // setCorrect, dirtyFlags is 0x2. Since 0x2 & 0x15 is zero the colour stays, but 0x2 & 0x17
        // is not zero, so the icon is recomputed.
        if ((dirtyFlags & 0x15L) != 0) {
                optionTextColor = ResultStyles.getOptionTextColor(hasAnswerBoolean, selectedBoolean, getRoot().getContext());
        }
        if ((dirtyFlags & 0x17L) != 0) {
                resultIcon = ResultStyles.getResultIcon(correctBoolean, hasAnswerBoolean, selectedBoolean, getRoot().getContext());
        }
        // The text depends only on the option bit 0x8 or the refresh bit.
        if ((dirtyFlags & 0x18L) != 0) {
                if (option != null) {
                    // read option.text
                    optionOptionText = option.text;

                    // read option.label
                    optionLabel = option.label;
                }
                // read option.label + ". "
                optionLabelPrefix = optionLabel + ". ";
                optionLabelAndText = optionLabelPrefix + optionOptionText;
        }
        // The same icon drawable, possibly null, is written to both the end and the right drawable
        // slots whenever a flag changes.
        if ((dirtyFlags & 0x17L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.textView, resultIcon);
            TextViewBindingAdapter.setDrawableRight(this.textView, resultIcon);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.textView, optionLabelAndText);
        }
        // Colour is applied only when it was recomputed above, so a pass with only the correct bit
        // set leaves the current colour on the view.
        if ((dirtyFlags & 0x15L) != 0) {
            this.textView.setTextColor(optionTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemResultOptionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's tag string, null included, ends in a RuntimeException.
        if (!"layout/item_result_option_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemResultOptionBinding(bindingComponent, view);
    }
}
