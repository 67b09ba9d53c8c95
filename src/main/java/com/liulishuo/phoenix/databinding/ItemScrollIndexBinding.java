/*
 * Binds a CheckedTextView inside a RelativeLayout to a label and a nullable checked flag. It also
 * offers inflate helpers that create the layout through DataBindingUtil. Each setter raises its
 * own dirty bit and requests a rebind. executeBindings takes the flags under the lock and rewrites
 * the text, the checked state or both. Both views are public fields, so callers can reach them
 * directly as well as through the variables.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import com.liulishuo.phoenix.R;

public class ItemScrollIndexBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes =
        null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view ids are mapped; both slots of the bindings array come from the layout's bound
        // views.
        sViewsWithIds = null;
    }
    // views
    public final CheckedTextView checkedTextView;
    public final RelativeLayout root;
    // variables
    private Boolean checked;
    private CharSequence label;

    public ItemScrollIndexBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.checkedTextView = (CheckedTextView) bindings[1];
        this.checkedTextView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the refresh bit, and both masks in executeBindings cover it.
            mDirtyFlags = 0x4L;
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
        // Ids other than 4 and 18 return false.
        switch(variableId) {
            case 4 :
                setChecked((Boolean) variable);
                break;
            case 18 :
                setLabel((CharSequence) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            // Bits: 0x1 checked, 0x2 label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setLabel(CharSequence label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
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
            // Reading and clearing under one lock keeps a bit raised by a setter mid-pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.checked;
        boolean checkedBoolean = false;
        boolean checkedJavaLangObjectNull = false;
        java.lang.CharSequence label = this.label;

        // 0x5 is the checked bit or the refresh bit. The null test picks one local bit, 0x10 for a
        // null checked and 0x8 for a non-null one, so only a non-null value is unboxed.
        if ((dirtyFlags & 0x5L) != 0) {
                checkedJavaLangObjectNull = (checked) == (null);
                if((dirtyFlags & 0x5L) != 0) {
                    if(checkedJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                checkedBoolean = DynamicUtil.safeUnbox(checked);
        }
        // A null checked ends up as false. Example: setChecked(null) gives dirtyFlags 0x1, takes
        // the null branch and leaves checkedBoolean false, so the view is shown unchecked.
        if ((dirtyFlags & 0x5L) != 0) {
                if(checkedJavaLangObjectNull) {
                    checkedBoolean = false;
                }
        }
        // The label is written on the label bit or the refresh bit. A change to checked alone
        // never matches 0x6.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.checkedTextView, label);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.checkedTextView.setChecked(checkedBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public static ItemScrollIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemScrollIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot has LayoutInflater's meaning: when true, the inflated layout is added to
        // root.
        return (ItemScrollIndexBinding)DataBindingUtil.inflate(inflater, R.layout.item_scroll_index, root, attachToRoot, bindingComponent);
    }
    public static ItemScrollIndexBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view carrying any other tag, null included, is rejected with a RuntimeException.
        if (!"layout/item_scroll_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemScrollIndexBinding(bindingComponent, view);
    }
}
