/*
 * Hands the word list of a WordListStrip to a WordGroupLayout. setStrip sets dirty bit 0x1 and
 * invalidateAll sets 0x2. Whenever either bit is present, executeBindings passes strip.words to
 * setWords, or null when no strip is set. Nothing is observed, so giving the strip a new words
 * list reaches the view only through another setStrip or invalidateAll.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.widget.WordGroupLayout;
import com.liulishuo.phoenix.ui.result.strip.WordListStrip;

import java.util.List;

public class StripTextGroupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final WordGroupLayout wordGroup;
    private WordListStrip strip;
    private long mDirtyFlags = -1L;

    public StripTextGroupBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed slots; the strip is held as a plain field.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.wordGroup = (WordGroupLayout) bindings[0];
        this.wordGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static StripTextGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StripTextGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (StripTextGroupBinding) DataBindingUtil.inflate(inflater, R.layout.strip_text_group, root, attachToRoot, bindingComponent);
    }

    public static StripTextGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/strip_text_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StripTextGroupBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit. The first bind therefore calls setWords even before a
            // strip is set.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // 17 is the strip variable id. Other ids return false.
            case 17:
                setStrip((WordListStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setStrip(WordListStrip Strip) {
        this.strip = Strip;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the bits under the lock, so a setStrip made during the bind is kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        WordListStrip strip = this.strip;
        List<String> stripWords = null;

        // 0x3 is the new-strip bit plus the full-refresh bit. With a null strip, stripWords stays
        // null.
        if ((dirtyFlags & 0x3L) != 0 && strip != null) {
            stripWords = strip.words;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either bit, so a full refresh hands over the list again even when the strip
            // has not changed.
            this.wordGroup.setWords(stripWords);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change notice can dirty this binding.
        return false;
    }
}
