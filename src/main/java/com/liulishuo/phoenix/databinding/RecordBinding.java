/*
 * Drives a recording panel from a VolumeViewModel: a volume meter, a hint line, an optional
 * caption and a tinted microphone button that forwards clicks to the model. The model is observed
 * through slot 0, so its property changes reach onChangeRecorder, which maps each field id to one
 * dirty bit. executeBindings then refreshes only the views whose mask includes that bit, plus bit
 * 0x10 for a full refresh and 0x1 for a new model. The enabled state picks the button tint, the
 * hint string and both views' enabled flag. An empty text hides the caption, and the volume feeds
 * the meter.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.adapters.TextViewBindingAdapter;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeView;
import com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel;

public class RecordBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private VolumeViewModel recorder;
    /**
     * Bits 0x1 (model replaced), 0x2, 0x4 and 0x8 (single properties) and 0x10 (full refresh) are
     * the inputs read by executeBindings.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    private final VolumeView volumeView;
    private final TextView hintText;
    public final TextView caption;
    public final ImageView micButton;

    public RecordBinding(DataBindingComponent bindingComponent, View view) {
        // The 1 tells the base class there is one observed object slot, the one setRecorder
        // registers at index 0.
        super(bindingComponent, view, 1);
        final Object[] bindings = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Indexes follow the layout: root 0, mic button 1, caption 2, volume meter 3, hint 4.
        this.volumeView = (VolumeView) bindings[3];
        this.volumeView.setTag(null);
        this.hintText = (TextView) bindings[4];
        this.hintText.setTag(null);
        this.caption = (TextView) bindings[2];
        this.caption.setTag(null);
        this.micButton = (ImageView) bindings[1];
        this.micButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every mask in executeBindings includes, so all views are
            // rewritten.
            mDirtyFlags = 16;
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
            // variable id of the bound recorder
            case 19:
                setRecorder((VolumeViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setRecorder(VolumeViewModel Recorder) {
        // Moves the property-change subscription from the previous model to this one; without it,
        // later model changes would never reach onFieldChange.
        updateRegistration(0, Recorder);
        this.recorder = Recorder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRecorder((VolumeViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets 0x1, which every group in executeBindings checks, so it refreshes all views.
     * Id 7 sets 0x2 (enabled group, mask 0x13), 3 sets 0x4 (text group, mask 0x15) and 53 sets 0x8
     * (volume group, mask 0x19). Any other id returns false and causes no rebind.
     */
    private boolean onChangeRecorder(VolumeViewModel Recorder, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 7:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 53:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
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
        com.liulishuo.phoenix.lib.widget.microphone.VolumeViewModel Recorder = recorder;
        boolean RecorderIsEnabled = false;
        int micButtonViewColorResId = 0;
        java.lang.String volumeViewMCaption = null;
        int caption1CaptionThis$VISIBLETHIS$GONE = 0;
        java.lang.CharSequence RecorderText = null;
        int RecorderVolume = 0;

        // 0x1f is the union of all five input bits; when none is set, no model property is read.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {
                if (Recorder != null) {
                    // read Recorder.text
                    RecorderText = Recorder.getText();
                }

                // read TextUtils.isEmpty(Recorder.text)
                boolean RecorderTextTextUtilsIsEmpty = android.text.TextUtils.isEmpty(RecorderText);
                if ((dirtyFlags & 0x15L) != 0) {
                    if (RecorderTextTextUtilsIsEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read TextUtils.isEmpty(Recorder.text) ? View.GONE:View.VISIBLE
                caption1CaptionThis$VISIBLETHIS$GONE = RecorderTextTextUtilsIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (Recorder != null) {
                    // read Recorder.enabled
                    RecorderIsEnabled = Recorder.isEnabled();
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (RecorderIsEnabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }


                // read Recorder.enabled ? @color/blue:@color/record_icon_disabled
                micButtonViewColorResId = RecorderIsEnabled ? getColorFromResource(micButton, R.color.blue) : getColorFromResource(micButton, R.color.record_icon_disabled);
                // read Recorder.enabled ? @string/recording_click_end:@string/wait_to_record
                volumeViewMCaption = RecorderIsEnabled ? hintText.getResources().getString(R.string.recording_click_end) : hintText.getResources().getString(R.string.wait_to_record);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (Recorder != null) {
                    // read Recorder.volume
                    RecorderVolume = Recorder.getVolume();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.volumeView.setVolume(RecorderVolume);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The enabled flag, hint text and button tint are written in the same block, so after
            // a pass they all reflect one enabled value.
            this.hintText.setEnabled(RecorderIsEnabled);
            TextViewBindingAdapter.setText(this.hintText, volumeViewMCaption);
            this.micButton.setEnabled(RecorderIsEnabled);
            com.liulishuo.phoenix.lib.binding.ImageViewUtils.setTint(this.micButton, micButtonViewColorResId);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.caption, RecorderText);
            this.caption.setVisibility(caption1CaptionThis$VISIBLETHIS$GONE);
        }
        // The listener is reset only on bits 0x1 or 0x10, so enabled, text or volume changes leave
        // it alone.
        if ((dirtyFlags & 0x11L) != 0) {

            // The model itself is the click listener; a null model removes any previous listener.
            this.micButton.setOnClickListener(Recorder);
        }
    }

    public static RecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for the record layout is accepted; any other view throws.
        if ("layout/record_0".equals(view.getTag())) {
            return new RecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
