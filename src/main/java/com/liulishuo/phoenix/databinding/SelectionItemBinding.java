/*
 * Shows one answer row: a label line built from a SelectionItem's label and its option's text,
 * followed by three included option views. All three options receive the same item as their
 * selector, plus the fixed indexes 0, 1 and 2. The item is observed, but only its field id 0 marks
 * it dirty. invalidateAll, hasPendingBindings and executeBindings each reach into the three child
 * bindings, so the children are refreshed in the same pass that sets their variables.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.question.audioselection.SelectionItem;
import com.liulishuo.phoenix.ui.question.engine.ChoiceQuestion;

public class SelectionItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // the three options are included item_option layouts at binding indexes 2..4
        sIncludes.setIncludes(0, new String[]{"item_option", "item_option", "item_option"},
                new int[]{2, 3, 4},
                new int[]{R.layout.item_option, R.layout.item_option, R.layout.item_option});
    }

    private SelectionItem selection;
    /**
     * Bit 0x1 means the item was replaced or changed, and bit 0x2 means full refresh.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final ItemOptionBinding optionA;
    private final ItemOptionBinding optionB;
    private final ItemOptionBinding optionC;
    private final TextView label;

    public SelectionItemBinding(DataBindingComponent bindingComponent, View view) {
        // One observed slot, used by setSelection for the item.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionA = (ItemOptionBinding) bindings[2];
        // Links the included binding to this one; the children are then driven from invalidateAll,
        // hasPendingBindings and executeBindings below.
        setContainedBinding(this.optionA);
        this.optionB = (ItemOptionBinding) bindings[3];
        setContainedBinding(this.optionB);
        this.optionC = (ItemOptionBinding) bindings[4];
        setContainedBinding(this.optionC);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full refresh, and it is the only bit that rewrites the constant
            // option indexes.
            mDirtyFlags = 2;
        }
        // Each child is invalidated too, so a full refresh reaches the option views as well.
        optionA.invalidateAll();
        optionB.invalidateAll();
        optionC.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending in any child keeps this binding reporting work, even when its own flags
        // are clear.
        if (optionA.hasPendingBindings()) {
            return true;
        }
        if (optionB.hasPendingBindings()) {
            return true;
        }
        if (optionC.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of the bound selection
            case 17:
                setSelection((SelectionItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setSelection(SelectionItem selection) {
        // Subscribes to the new item's changes and drops the old item's, so onFieldChange sees
        // them under local id 0.
        updateRegistration(0, selection);
        this.selection = selection;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelection((SelectionItem) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 counts; changes to any other field return false and leave the views as they
     * are.
     */
    private boolean onChangeSelection(SelectionItem Selection, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChoiceQuestion selectionOption = null;
        String selectionText = null;
        String selectionLabel = null;
        com.liulishuo.phoenix.ui.question.audioselection.SelectionItem selection = this.selection;

        if ((dirtyFlags & 0x3L) != 0) {


            if (selection != null) {
                // read selection.label
                selectionText = selection.label;
                // read selection.option
                selectionOption = selection.option;
            }

            // For example, label "A" and option text "apple" give the label line "A. apple".
            selectionText = selectionText + ". ";

            if (selectionOption != null) {
                // read selection.option.text
                selectionLabel = selectionOption.text;
            }
            selectionLabel = selectionText + selectionLabel;


        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The indexes are constants, so they are set only on a full refresh and not on every
            // item change.
            this.optionA.setSelectedIndex(Integer.valueOf(0));
            this.optionB.setSelectedIndex(Integer.valueOf(1));
            this.optionC.setSelectedIndex(Integer.valueOf(2));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three options get the same item, which, together with the index set above, is
            // what each child binds to.
            this.optionA.setSelector(selection);
            this.optionB.setSelector(selection);
            this.optionC.setSelector(selection);
            TextViewBindingAdapter.setText(this.label, selectionLabel);
        }
        // The children run last, so they render the index and selector set in this same pass; this
        // step runs whatever the dirty bits were.
        executeBindingsOn(this.optionA);
        executeBindingsOn(this.optionB);
        executeBindingsOn(this.optionC);
    }

    public static SelectionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for item_selection_3 is accepted; any other view throws.
        if ("layout/item_selection_3_0".equals(view.getTag())) {
            return new SelectionItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
