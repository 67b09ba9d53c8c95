/*
 * Binds an observable AudioTextStrip to a row with a play button and a text view. setItem()
 * registers this binding as the strip's listener in local slot 0, so property changes reach
 * onItemChanged(). That method sets 0x1 for a full-object change or 0x2 for property id 26, while
 * invalidateAll() sets 0x4. executeBindings() swaps the play button between stop and play icons
 * based on isPlaying(), updates the text only for 0x1 or 0x4, and attaches the click listener only
 * for 0x4. Each click calls togglePlayback() on whichever item is current at that moment.
 */
package com.liulishuo.phoenix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.ui.result.strip.AudioTextStrip;

public class GrammarAudioStripBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    private final LinearLayout rootLayout;
    private final ImageView playButton;
    private final TextView textView;
    private final android.view.View.OnClickListener mCallback;
    private AudioTextStrip item;
    // pending change bits, consumed by executeBindings()
    private long mDirtyFlags = -1L;

    public GrammarAudioStripBinding(DataBindingComponent bindingComponent, View view) {
        // The 1 reserves one observable slot, which setItem() fills through updateRegistration(0,
        // ...).
        super(bindingComponent, view, 1);
        // There are three tagged views: slot 0 is the root LinearLayout, slot 1 the ImageView and
        // slot 2 the TextView.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.playButton = (ImageView)bindings[1];
        this.playButton.setTag(null);
        this.textView = (TextView)bindings[2];
        this.textView.setTag(null);
        setRootTag(view);
        // The listener is built once per binding with source id 1 and forwards clicks to
        // _internalCallbackOnClick() below.
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener, so the first pass after
                // construction must carry it.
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
            switch(variableId) {
                case 17 :
                    setItem((com.liulishuo.phoenix.ui.result.strip.AudioTextStrip) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setItem(AudioTextStrip Item) {
        // Moves the listener from the previous strip to this one, so property changes on the old
        // strip no longer mark this binding dirty.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is ever registered.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((AudioTextStrip) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(AudioTextStrip item, int fieldId) {
        switch (fieldId) {
            // Property id 0 means every property changed, so it is treated like a new item.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property id 26 sets 0x2, which passes the 0x7 test but not 0x5: the icon is redrawn
            // and the text is left alone.
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        android.graphics.drawable.Drawable playButtonDrawable = null;
        java.lang.String itemText = null;
        com.liulishuo.phoenix.ui.result.strip.AudioTextStrip Item = item;
        boolean itemPlaying = false;

        // Worked case: after a notification for id 26 the snapshot is 0x2. Since 0x2 & 0x7 is
        // non-zero, isPlaying() is read and the icon is chosen; since 0x2 & 0x5 is zero, the text
        // is neither read nor set.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null item counts as not playing, so the play icon is shown, and on 0x1 or 0x4 the
            // text is cleared.
            if (Item != null) {
                // read Item.playing
                itemPlaying = Item.isPlaying();
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(itemPlaying) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // ic_blue_stop is used while playing and ic_blue_play otherwise, both loaded through
            // the button's resources.
            playButtonDrawable = itemPlaying ? getDrawableFromResource(this.playButton, R.drawable.ic_blue_stop) : getDrawableFromResource(this.playButton, R.drawable.ic_blue_play);
            if ((dirtyFlags & 0x5L) != 0) {
                if (Item != null) {
                    // read Item.text
                    itemText = Item.text;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on full invalidation; it reads the item at click time, so
            // swapping items needs no new listener.
            this.playButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.playButton, playButtonDrawable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView, itemText);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.liulishuo.phoenix.ui.result.strip.AudioTextStrip Item = item;

        itemJavaLangObjectNull = (Item) != (null);
        // A null item makes the click do nothing.
        if (itemJavaLangObjectNull) {

            // No bit is set here; the icon changes only if the strip then reports a property
            // change or setItem() or invalidateAll() runs.
            Item.togglePlayback();
        }
    }

    public static GrammarAudioStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GrammarAudioStripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GrammarAudioStripBinding)DataBindingUtil.inflate(inflater, R.layout.strip_grammar_audio, root, attachToRoot, bindingComponent);
    }

    public static GrammarAudioStripBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; any other tag, including null,
        // throws RuntimeException.
        if (!"layout/strip_grammar_audio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GrammarAudioStripBinding(bindingComponent, view);
    }
}
