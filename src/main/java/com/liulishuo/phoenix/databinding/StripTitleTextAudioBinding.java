/*
 * Binds a TitleTextWithAudioIconExpandStrip to a row with a title, an animated audio icon, an
 * expand toggle and expandable text. The strip is observed in slot 0. Its notices set 0x1 for the
 * whole object, 0x2 for fieldId 26, which drives the playing state, and 0x4 for fieldId 8, which
 * drives the expanded state; 0x8 is the full-refresh bit. executeBindings uses masks made from
 * these bits, so each notice refreshes only its own views. Clicks go through
 * _internalCallbackOnClick, which reads the current strip at click time to start playback or
 * toggle expansion.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.binding.ImageViewUtils;
import com.liulishuo.phoenix.lib.media.AudioPlayer;
import com.liulishuo.phoenix.ui.result.strip.TitleTextWithAudioIconExpandStrip;

public class StripTitleTextAudioBinding extends ViewDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CheckedTextView expandButton;
    public final TextView titleText;
    private final LinearLayout root;
    private final ImageView audioIcon;
    private final TextView expandText;
    private final View.OnClickListener expandClickListener;
    private final View.OnClickListener audioClickListener;
    private TitleTextWithAudioIconExpandStrip strip;
    private long mDirtyFlags = -1L;

    public StripTitleTextAudioBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, used for the strip itself.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.audioIcon = (ImageView) bindings[2];
        this.audioIcon.setTag(null);
        this.expandText = (TextView) bindings[4];
        this.expandText.setTag(null);
        this.expandButton = (CheckedTextView) bindings[3];
        this.expandButton.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Both listeners are created once and look up this.strip when a click happens. A replaced
        // strip therefore needs no new listener, which is why they are attached only on a full
        // refresh.
        this.expandClickListener = new OnClickListener(this, 2);
        this.audioClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public static StripTitleTextAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StripTitleTextAudioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (StripTitleTextAudioBinding) DataBindingUtil.inflate(inflater, R.layout.strip_title_text_audio, root, attachToRoot, bindingComponent);
    }

    public static StripTitleTextAudioBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/strip_title_text_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StripTitleTextAudioBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit. It appears in every mask below and is the only bit that
            // attaches the click listeners.
            mDirtyFlags = 0x8L;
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
                setStrip((TitleTextWithAudioIconExpandStrip) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setStrip(TitleTextWithAudioIconExpandStrip Strip) {
        // Registering before assigning sends the new strip's notices to onChangeStrip and replaces
        // the observer on any previous strip.
        updateRegistration(0, Strip);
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
            // Reads and clears the bits under the lock, so a strip notice that arrives mid-bind is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        TitleTextWithAudioIconExpandStrip strip = this.strip;
        boolean stripPlaying = false;
        int expandTextVisibility = 0;
        java.lang.String stripTitle = null;
        java.lang.String stripExpandText = null;
        boolean stripExpanded = false;
        java.lang.String expandButtonText = null;

        // 0xf covers all four bits, so the derived values are computed for any kind of change.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x8, 0x2 and 0x1. A notice for fieldId 26 (0x2) reaches only this
            // playing-state read.
            if ((dirtyFlags & 0xbL) != 0 && strip != null) {
                stripPlaying = strip.isPlaying();
            }
            // 0x9 contains no single-property bit, so the title and expand text are reread only
            // for a new or whole-changed strip, or a full refresh.
            if ((dirtyFlags & 0x9L) != 0 && strip != null) {
                stripTitle = strip.title;
                stripExpandText = strip.expandText;
            }
            // 0xd is 0x8, 0x4 and 0x1. A notice for fieldId 8 (0x4) refreshes only the
            // expanded-state views.
            if ((dirtyFlags & 0xdL) != 0) {
                if (strip != null) {
                    stripExpanded = strip.isExpanded();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (stripExpanded) {
                        dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                    }
                }
                // An expanded strip shows the text (VISIBLE) and labels the button with the
                // collapse string. Otherwise the text is GONE and the button reads original_text.
                // A null strip counts as collapsed.
                expandTextVisibility = stripExpanded ? View.VISIBLE : View.GONE;
                expandButtonText = stripExpanded ? expandButton.getResources().getString(R.string.collapse)
                        : expandButton.getResources().getString(R.string.original_text);
            }
        }
        // Only a full refresh reaches this branch. The listeners stay attached across later strip
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.audioIcon.setOnClickListener(audioClickListener);
            this.expandButton.setOnClickListener(expandClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs for a full refresh, a whole-strip change or a playing-state notice, and starts
            // or stops the icon animation to match.
            ImageViewUtils.setAnimating(this.audioIcon, stripPlaying);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.expandText, stripExpandText);
            TextViewBindingAdapter.setText(this.titleText, stripTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.expandText.setVisibility(expandTextVisibility);
            // The checked state, the visibility and the label all come from the same expanded
            // flag, so they change in step.
            this.expandButton.setChecked(stripExpanded);
            TextViewBindingAdapter.setText(this.expandButton, expandButtonText);
        }
    }

    /**
     * fieldId 0 is a whole-object change (0x1), which every strip mask contains. fieldId 8 maps to
     * 0x4 and fieldId 26 to 0x2. Any other property is ignored.
     */
    private boolean onChangeStrip(TitleTextWithAudioIconExpandStrip Strip, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 8: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 26: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStrip((TitleTextWithAudioIconExpandStrip) object, fieldId);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View source) {
        // 1: audio icon, 2: expand button
        switch (callbackId) {
            case 1: {
                // The strip is read when the click happens. With no strip, or a strip without a
                // player, the click does nothing.
                TitleTextWithAudioIconExpandStrip strip = this.strip;
                if (strip != null) {
                    AudioPlayer player = strip.player;
                    if (player != null) {
                        // The strip itself is handed to the player as what to play.
                        player.play(strip);
                    }
                }
                break;
            }
            case 2: {
                TitleTextWithAudioIconExpandStrip strip = this.strip;
                if (strip != null) {
                    // This path sets no dirty bits. The row redraws only if the strip then sends a
                    // notice for fieldId 8 or 0.
                    strip.toggleExpanded();
                }
                break;
            }
        }
    }
}
