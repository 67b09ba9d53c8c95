/*
 * Binds the fragment_selection_record layout, whose RelativeLayout root holds an included record
 * layout (RecordBinding) and a question_list RecyclerView. A VolumeViewModel set through setRecord
 * or setVariable(30) is observed. Its changes and explicit invalidation set bits in mDirtyFlags
 * and request a rebind. executeBindings then hands the model to the included layout's recorder and
 * runs that layout's pending bindings. Every read and write of mDirtyFlags outside the constructor
 * happens under synchronized(this).
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;

public class FragmentSelectionRecordBinding extends ViewDataBinding {

    /**
     * Slot 0 (the root) includes layout "record", whose binding lands at index 1.
     */
    private static final IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    public final RecyclerView questionList;
    // 0x1: record changed, 0x2: included record layout changed, 0x4: everything invalidated
    private long mDirtyFlags = -1L;

    private VolumeViewModel record;

    private final RelativeLayout root;

    public final RecordBinding recordLayout;

    static {
        // Sized for the three binding slots: root 0, include 1, question list 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"record"}, new int[]{1}, new int[]{R.layout.record});
        sViewsWithIds = new SparseIntArray();
        // question_list has an id but no expression, so it is only mapped to index 2 for the
        // public field.
        sViewsWithIds.put(R.id.question_list, 2);
    }

    public FragmentSelectionRecordBinding(DataBindingComponent bindingComponent, View view) {
        // Two observed local fields: 0 is the record model and 1 is the included layout, matching
        // the cases in onFieldChange.
        super(bindingComponent, view, 2);

        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);

        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.questionList = (RecyclerView) bindings[2];
        this.recordLayout = (RecordBinding) bindings[1];
        setContainedBinding(this.recordLayout);
        setRootTag(view);
        // 0x4 falls inside the 0x5 mask in executeBindings(), so the first pass always pushes the record into
        // the included layout.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x4 and also invalidates the included layout, so both rebind
     * fully on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        this.recordLayout.invalidateAll();
        requestRebind();
    }

    // Whether any bindings of this layout or the included one are still pending.
    @Override
    public boolean hasPendingBindings() {
        // The included layout counts too; pending work there keeps this returning true even when
        // the own flags are 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.recordLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Sets a binding variable by its id.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 30 is the same id setRecord announces through notifyPropertyChanged. Any other id
            // returns false, so the caller knows the variable was not taken.
            case 30 :
                setRecord((VolumeViewModel) variable);
                return true;
        }
        return false;
    }

    public void setRecord(VolumeViewModel record) {
        // Moves observer slot 0 to the new model, dropping the old one, so later changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, record);
        this.record = record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public VolumeViewModel getRecord() {
        return record;
    }

    // Called when an observed field changes; returns whether the binding became dirty.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecord((VolumeViewModel) object, fieldId);
            case 1 :
                return onChangeRecordLayout((RecordBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed, and it sets 0x1. Any other field id is ignored
     * because no expression here reads it.
     */
    private boolean onChangeRecord(VolumeViewModel Record, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2, which lies outside the 0x5 mask, so the recorder is not handed over again. The
     * included layout still runs its own bindings through executeBindingsOn.
     */
    private boolean onChangeRecordLayout(RecordBinding RecordLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    // Applies the pending changes to the views.
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final VolumeViewModel record = this.record;

        // Record changed or full invalidation. For example, after setRecord the flags are 0x1, 0x1
        // & 0x5 is non-zero, and the model reaches the recorder.
        if ((dirtyFlags & 0x5L) != 0) {

                recordLayout.setRecorder(record);
        }
        // Runs on every pass, so the included layout's own pending work is flushed even when this
        // layout had nothing to do.
        executeBindingsOn(recordLayout);
    }

    /**
     * Uses the default DataBindingComponent.
     */
    public static FragmentSelectionRecordBinding inflate(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent) {
        return inflate(layoutInflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSelectionRecordBinding inflate(LayoutInflater layoutInflater, ViewGroup container, boolean attachToParent, DataBindingComponent bindingComponent) {
        return (FragmentSelectionRecordBinding)DataBindingUtil.inflate(layoutInflater, R.layout.fragment_selection_record, container, attachToParent, bindingComponent);
    }
    public static FragmentSelectionRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout makes it throw
        // instead of mapping the wrong views.
        if (!"layout/fragment_selection_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSelectionRecordBinding(bindingComponent, view);
    }

}
