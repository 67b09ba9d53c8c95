/*
 * Drives a PlayBar row from the AudioPlayerViewModel that a PlayBarStrip holds: progress, idle
 * state, play-button clicks and the remaining-time text. Each bind re-points observed slot 0 at
 * the current model. The model's notices then set separate bits (0x1 for the whole object, and
 * 0x4, 0x8, 0x10 and 0x20 for single properties), so executeBindings calls only the getters tied
 * to the bit that changed. Bit 0x2 marks a new strip and 0x40 a full refresh. Every mask includes
 * 0x1, 0x2 and 0x40, so any of those redraws everything.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.binding.PlayBarUtils;
import com.liulishuo.phoenix.lib.widget.PlayBar;
import com.liulishuo.phoenix.ui.question.AudioPlayerViewModel;
import com.liulishuo.phoenix.ui.result.strip.PlayBarStrip;

public class StripPlayBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final PlayBar playBar;
    private final ImageView playButton;
    private final TextView titleText;
    private PlayBarStrip strip;
    private long mDirtyFlags = -1L;

    public StripPlayBarBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, used for the strip's model rather than the strip itself.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.playBar = (PlayBar) bindings[0];
        this.playBar.setTag(null);
        this.playButton = (ImageView) bindings[1];
        this.playButton.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static StripPlayBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StripPlayBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (StripPlayBarBinding) DataBindingUtil.inflate(inflater, R.layout.strip_play_bar, root, attachToRoot, bindingComponent);
    }

    public static StripPlayBarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/strip_play_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StripPlayBarBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-refresh bit. It appears in every mask below.
            mDirtyFlags = 0x40L;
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
            case 17:
                setStrip((PlayBarStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setStrip(PlayBarStrip Strip) {
        this.strip = Strip;
        synchronized (this) {
            // Only marks the strip as new. The observer moves to the new model later, inside
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits under the lock, so a model notice that arrives mid-bind is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        PlayBarStrip strip = this.strip;
        java.lang.String modelGetFormattedRemaining = null;
        AudioPlayerViewModel stripModel = null;
        boolean modelIsStarted = false;
        float modelGetProgress = 0f;
        boolean modelIsPaused = false;

        // 0x7f covers all seven bits.
        if ((dirtyFlags & 0x7fL) != 0) {

            if (strip != null) {
                stripModel = strip.model;
            }

            // Re-pointing slot 0 at the current model means a model from a replaced strip no
            // longer triggers rebinds. With no strip or no model, the slot is given null.
            updateRegistration(0, stripModel);

            // 0x57 is 0x40, 0x10, 0x4, 0x2 and 0x1. For example, fieldId 39 sets 0x10, which only
            // this mask contains, so just the paused and started getters run and only setIdleState
            // is applied.
            if ((dirtyFlags & 0x57L) != 0 && stripModel != null) {
                modelIsPaused = stripModel.isPaused();
                modelIsStarted = stripModel.isStarted();
            }
            // 0x63 is 0x40, 0x20, 0x2 and 0x1. Only fieldId 43, among the single-property notices,
            // refreshes the remaining-time text.
            if ((dirtyFlags & 0x63L) != 0 && stripModel != null) {
                modelGetFormattedRemaining = stripModel.getFormattedRemaining();
            }
            // 0x4b is 0x40, 0x8, 0x2 and 0x1. Only fieldId 27, among the single-property notices,
            // refreshes the progress.
            if ((dirtyFlags & 0x4bL) != 0 && stripModel != null) {
                modelGetProgress = stripModel.getProgress();
            }
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            PlayBarUtils.setProgress(this.playBar, modelGetProgress);
        }
        if ((dirtyFlags & 0x57L) != 0) {
            PlayBarUtils.setIdleState(this.playBar, modelIsPaused, modelIsStarted);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The model is the click listener itself. 0x43 contains no single-property bit, so the
            // listener is re-set only for a new strip, a whole-model change or a full refresh. A
            // missing model sets a null listener.
            this.playButton.setOnClickListener(stripModel);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, modelGetFormattedRemaining);
        }
    }

    /**
     * Maps each model notice to its own dirty bit. fieldId 0 stands for the whole object and sets
     * 0x1, which every mask contains.
     */
    private boolean onChangeModel(AudioPlayerViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 25: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 27: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 39: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 43: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is registered. Other slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeModel((AudioPlayerViewModel) object, fieldId);
        }
        return false;
    }
}
