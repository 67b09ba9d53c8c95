/*
 * Binds a SelectionRecordQuestion to a two-line row: its text goes into the first TextView, and
 * its options, wrapped in parentheses, go into the second. Setting the question marks bit 0x1 in
 * mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of the flags, clears
 * them, and pushes both strings whenever bit 0x1 or the full-refresh bit 0x2 is set. The question
 * is not observed, so a later change to its fields shows up only after another setSelectionRecord
 * or invalidateAll call. Instances come from inflate or bind, and bind checks the root view's tag
 * first.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordQuestion;

public class ItemSelectionRecordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private SelectionRecordQuestion selectionRecord;
    /**
     * Bit 0x1 means the question was replaced and bit 0x2 means refresh everything. The -1 start
     * value is overwritten by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final TextView textView;
    private final TextView subtitleView;

    public ItemSelectionRecordBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Three slots are looked up: the root at index 0 and the two text views at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view, so it does not stay on the
        // widget.
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags to exactly 2 drops any pending 0x1 bit, but the 0x3 masks in
            // executeBindings still cover a full refresh.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so the caller knows this layout has no such variable.
        boolean variableSet = true;
        switch (variableId) {
            // variable id of the bound question
            case 17:
                setSelectionRecord((com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordQuestion) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setSelectionRecord(SelectionRecordQuestion selectionRecord) {

        this.selectionRecord = selectionRecord;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the question variable changed, then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during the bind sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String selectionRecordOptions = null;
        String selectionRecordText = null;
        java.lang.String SelectionRecordOptions = null;
        com.liulishuo.phoenix.ui.question.selectionrecord.SelectionRecordQuestion selectionRecord = this.selectionRecord;
        java.lang.String selection = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (selectionRecord != null) {
                // read selectionRecord.text
                selectionRecordText = selectionRecord.text;
                // read selectionRecord.options
                selectionRecordOptions = selectionRecord.options;
            }

            // For example, options "a/b/c" becomes "(a/b/c)" in the subtitle view.
            selection = "(" + selectionRecordOptions + ")";

            SelectionRecordOptions = selection;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, selectionRecordText);
            TextViewBindingAdapter.setText(this.subtitleView, SelectionRecordOptions);
        }
    }

    public static ItemSelectionRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSelectionRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the item_selection_record layout and returns the binding the library attached
        // to its root.
        return (ItemSelectionRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_selection_record, root, attachToRoot, bindingComponent);
    }

    public static ItemSelectionRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws.
        if ("layout/item_selection_record_0".equals(view.getTag())) {
            return new ItemSelectionRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
