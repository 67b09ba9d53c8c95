/*
 * Binds one option row of a choice list: the first checked text view shows the option's label and
 * the second its text, both looked up in the selector's question by this row's index, and both
 * views are checked when the selector's selected index equals that row index. Setters store a
 * value, set a dirty bit and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and refreshes only the views whose inputs changed. Change notices from the
 * observed selector set dirty bits the same way, so the check marks follow the selection without
 * the variables being set again. A click on the container asks the selector to toggle this row's
 * index.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.liulishuo.phoenix.data.Option;
import com.liulishuo.phoenix.ui.question.audioselection.SelectionItem;
import com.liulishuo.phoenix.ui.question.engine.ChoiceQuestion;

public class ItemOptionBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Position of this row among the question's options; a null value counts as 0 when binding and
     * as -1 when the row is clicked.
     */
    private Integer selectedIndex;
    private SelectionItem selector;
    /**
     * Dirty bits: 1 means the selector was replaced or wholly changed, 2 means selectedIndex was
     * set, 4 means the selector reported field 6, and 8 requests a full refresh that also attaches
     * the click listener.
     */
    private long mDirtyFlags;
    private final View.OnClickListener clickListener;
    private final CheckedTextView optionFirst;
    private final LinearLayout optionContainer;
    private final CheckedTextView optionSecond;

    public ItemOptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Every bit set here is replaced by invalidateAll at the end of the constructor, which
        // leaves only bit 8.
        this.mDirtyFlags = -1;
        // Three slots: the container is slot 0 and the two checked text views are slots 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, sViewsWithIds);
        this.optionContainer = (LinearLayout) bindings[0];
        this.optionContainer.setTag(null);
        this.optionFirst = (CheckedTextView) bindings[1];
        this.optionFirst.setTag(null);
        this.optionSecond = (CheckedTextView) bindings[2];
        this.optionSecond.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Only bit 8 is set, but both masks used in executeBindings (15 and 11) include 8, so the next
     * pass recomputes the checked state and both texts.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 11:
                setSelectedIndex((Integer) variable);
                break;
            case 34:
                setSelector((SelectionItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The Integer is not observed, so only this setter marks bit 2; bit 2 is in both masks, so the
     * check marks and the texts are both refreshed.
     */
    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setSelector(SelectionItem selector) {
        // Registering under slot 0 before storing the field moves change tracking from the
        // previous selector to this one, so its later notices reach onFieldChange.
        updateRegistration(0, selector);
        this.selector = selector;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelector((SelectionItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returning true tells the base class a rebind is needed. Field 6 maps to bit 4, which is in
     * mask 15 but not in mask 11, so it updates only the check marks and leaves the texts
     * unchanged.
     */
    private boolean onChangeSelector(SelectionItem selector, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 6:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a setter running during this pass
        // sets fresh bits and causes another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer optionIndex = this.selectedIndex;
        SelectionItem selector = this.selector;
        String label;
        String text;
        boolean optionSelected;
        if ((15 & dirtyFlags) != 0) {
            // For example, a null selectedIndex unboxes to 0, and a null selector also gives 0, so
            // the row counts as selected; row index 2 against selected index 1 gives unchecked.
            int index = DynamicUtil.safeUnbox(optionIndex);
            if ((selector != null ? selector.getSelectedIndex() : 0) == index) {
                optionSelected = true;
            } else {
                optionSelected = false;
            }
            if ((11 & dirtyFlags) != 0) {
                ChoiceQuestion question;
                if (selector != null) {
                    question = selector.option;
                } else {
                    question = null;
                }
                Option[] options;
                if (question != null) {
                    options = question.options;
                } else {
                    options = null;
                }
                Option option;
                if (options != null) {
                    // getFromArray yields null for an index outside the array, so a row past the
                    // last option shows null texts instead of throwing.
                    option = getFromArray(options, index);
                } else {
                    option = null;
                }
                if (option != null) {
                    text = option.text;
                    label = option.label;
                } else {
                    label = null;
                    text = null;
                }
            } else {
                label = null;
                text = null;
            }
        } else {
            text = null;
            label = null;
            optionSelected = false;
        }
        // Only a full refresh attaches the listener, and it is the same instance for the life of
        // this binding.
        if ((8 & dirtyFlags) != 0) {
            this.optionContainer.setOnClickListener(this.clickListener);
        }
        if ((15 & dirtyFlags) != 0) {
            this.optionFirst.setChecked(optionSelected);
            this.optionSecond.setChecked(optionSelected);
        }
        if ((11 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.optionFirst, label);
            TextViewBindingAdapter.setText(this.optionSecond, text);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SelectionItem selector = this.selector;
        Integer optionIndex = this.selectedIndex;
        if (selector != null) {
            // A null index becomes -1; when no selector is bound the click does nothing.
            if (optionIndex == null) {
                selector.toggleChoice(-1);
            } else {
                selector.toggleChoice(optionIndex);
            }
        }
    }

    public static ItemOptionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, null included, ends in a
        // RuntimeException that names the tag found.
        if ("layout/item_option_0".equals(view.getTag())) {
            return new ItemOptionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
