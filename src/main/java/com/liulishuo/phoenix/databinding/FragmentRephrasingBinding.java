/*
 * Binds a rephrasing question screen to a RephrasingNode prompt and a VolumeViewModel recorder.
 * The prompt's title and hint go to two text views. The recorder is observed through
 * updateRegistration and handed to the binding of the included record layout, which
 * executeBindings then flushes. Setters and observable callbacks set bits in mDirtyFlags under the
 * object lock, and executeBindings takes a snapshot of them and clears them.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;

public class FragmentRephrasingBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        includedLayouts = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        // The record layout is included directly in the root view (slot 0), and its binding lands
        // in slot 3.
        includedLayouts.setIncludes(0, new String[] {"record"}, new int[] {3}, new int[] {com.liulishuo.phoenix.R.layout.record});
    }
    private static final SparseIntArray viewsById;
    static {
        viewsById = new SparseIntArray();
        viewsById.put(com.liulishuo.phoenix.R.id.form_container, 4);
    }

    public final android.widget.LinearLayout formContainer;

    public final android.widget.TextView titleView;

    private final android.widget.RelativeLayout rootLayout;

    public final RecordBinding recordView;

    public final android.widget.TextView hintView;

    /**
     * Bit 0x1 marks the recorder as set or changed, 0x2 a field-0 change reported for the record
     * child, 0x4 a new prompt and 0x8 a full invalidate.
     */
    private long mDirtyFlags;

    public FragmentRephrasingBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two tracked fields: id 0 is the recorder and id 1 the record child, as onFieldChange
        // routes them.
        super(bindingComponent, root, 2);
        mDirtyFlags = -1;
        final Object[] bindings = mapBindings(bindingComponent, root, 5,
                includedLayouts, viewsById);
        // Found by resource id rather than by tag, so its tag is not cleared.
        this.formContainer = (android.widget.LinearLayout)bindings[4];
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recordView = (RecordBinding) bindings[3];
        setContainedBinding(recordView);
        this.hintView = (android.widget.TextView) bindings[2];
        this.hintView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x8 alone, so the first pass writes the prompt texts and passes the
        // recorder to the child.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        recordView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recordView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 30 :
                    setRecorder((com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel) variable);
                    break;
                case 21 :
                    setPrompt((com.liulishuo.phoenix.ui.question.rephrasing.RephrasingNode) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    private com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel recorder;
    public void setRecorder(com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel recorder) {
        // Called before the field is stored. It observes the new recorder in place of the previous
        // one, so later changes to it arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, recorder);
        this.recorder = recorder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel getRecorder() {
        return recorder;
    }
    private com.liulishuo.phoenix.ui.question.rephrasing.RephrasingNode prompt;
    public void setPrompt(com.liulishuo.phoenix.ui.question.rephrasing.RephrasingNode prompt) {
        this.prompt = prompt;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRecorderChanged((com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel) object, fieldId);
            case 1 :
                return onRecordViewChanged((RecordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onRecorderChanged(com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel recorder, int fieldId) {
        // Only field id 0 marks the recorder dirty; any other field id returns false and requests
        // no rebind.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onRecordViewChanged(RecordBinding recordView, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel recorder = this.recorder;
        com.liulishuo.phoenix.ui.question.rephrasing.RephrasingNode prompt = this.prompt;
        java.lang.String promptTitle = null;
        java.lang.String promptHint = null;

        // Mask 0xc means a new prompt or a full invalidate; a null prompt writes null into both
        // text views.
        if ((dirtyFlags & 0xcL) != 0) {
            if (prompt != null) {
                // read prompt.hint
                promptHint = prompt.hint;
                // read prompt.title
                promptTitle = prompt.title;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, promptTitle);
            TextViewBindingAdapter.setText(this.hintView, promptHint);
        }
        // Mask 0x9 means the recorder was set or changed, or a full invalidate; an observed change
        // therefore hands the same object to the child again.
        if ((dirtyFlags & 0x9L) != 0) {
            this.recordView.setRecorder(recorder);
        }
        // Runs the child's pending bindings within this pass, after setRecorder has marked it
        // dirty.
        executeBindingsOn(recordView);
    }
    public static FragmentRephrasingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag differs from the one this layout's root carries.
        if (!"layout/fragment_rephrasing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRephrasingBinding(bindingComponent, view);
    }
}
