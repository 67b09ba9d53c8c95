package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;
import com.liulishuo.phoenix.ui.question.engine.SpeakingNode;

/**
 * Binds a SpeakingNode's hint and text, and passes the VolumeViewModel down to the included
 * record layout, as FragmentRephrasingBinding does for its prompt. Bits of mDirtyFlags: 0x1 is the
 * volume view model, 0x2 the speaking node and 0x4 a full rebind.
 */
public class FragmentSpeakingBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The record layout is included directly in the root, at slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"record"}, new int[]{3}, new int[]{R.layout.record});
    }

    private final RelativeLayout rootLayout;
    public final TextView hintView;
    public final TextView textView;
    public final RecordBinding recordView;

    private SpeakingNode speakingNode;
    private VolumeViewModel volumeViewModel;
    private long mDirtyFlags = -1L;

    public FragmentSpeakingBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: 0 is the volume view model.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintView = (TextView) bindings[1];
        this.hintView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        this.recordView = (RecordBinding) bindings[3];
        setContainedBinding(recordView);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        return recordView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // No other binding uses these two names; 37 and 54 are ids no other variable takes.
            case 37:
                setSpeakingNode((SpeakingNode) variable);
                return true;
            case 54:
                setVolumeViewModel((VolumeViewModel) variable);
                return true;
        }
        return false;
    }

    public void setSpeakingNode(SpeakingNode speakingNode) {
        this.speakingNode = speakingNode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setVolumeViewModel(VolumeViewModel volumeViewModel) {
        updateRegistration(0, volumeViewModel);
        this.volumeViewModel = volumeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /** The volume view model: the fragment enables it, feeds it levels and listens to its clicks. */
    public VolumeViewModel getVolumeView() {
        return volumeViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVolumeViewModel((VolumeViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks the model dirty. Its enabled and volume fields are watched by the
     * record binding, which shows them.
     */
    private boolean onChangeVolumeViewModel(VolumeViewModel volumeViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpeakingNode speakingNode = this.speakingNode;
        VolumeViewModel volumeViewModel = this.volumeViewModel;
        String speakingNodeHint = null;
        String speakingNodeText = null;

        // 0x6 means the node changed or a full rebind is due. A null node clears both texts.
        if ((dirtyFlags & 0x6L) != 0) {
            if (speakingNode != null) {
                speakingNodeHint = speakingNode.hint;
                speakingNodeText = speakingNode.text;
            }
            TextViewBindingAdapter.setText(this.hintView, speakingNodeHint);
            TextViewBindingAdapter.setText(this.textView, speakingNodeText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.recordView.setRecorder(volumeViewModel);
        }
        executeBindingsOn(recordView);
    }

    public static FragmentSpeakingBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_speaking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSpeakingBinding(bindingComponent, view);
    }
}
