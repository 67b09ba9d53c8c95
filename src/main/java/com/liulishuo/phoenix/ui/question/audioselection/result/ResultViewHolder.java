/*
 * View holder for one result row. It binds an AudioItem through BindingViewHolder and drives the
 * row's optional animated audio indicator from the item's playing flag. bind moves its property
 * callback from the previous item to the new one, so a recycled holder reacts only to the item it
 * now shows. rebind repeats that step for the adapter's pre-Lollipop detach case. ResultAdapter
 * writes the attached flag.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import android.databinding.Observable;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.liulishuo.phoenix.R;
import com.liulishuo.phoenix.lib.widget.BindingViewHolder;

public class ResultViewHolder extends BindingViewHolder {

    /**
     * This is null when the row layout has no audio_indicator view, and the cast expects that
     * view's drawable to be an AnimationDrawable.
     */
    public final AnimationDrawable audioIndicator;

    @Override
    public void bind(Object item) {
        bind((AudioItem) item);
    }

    private AudioItem item;
    private boolean attached;
    private final Observable.OnPropertyChangedCallback propertyListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only id 26 from the current item counts.
            if (audioIndicator != null && sender == item && propertyId == 26) {
                if (item.isPlaying()) {
                    audioIndicator.start();
                } else {
                    audioIndicator.stop();
                    // Stopping leaves the current frame showing, so frame 0 is selected again to
                    // reset the indicator.
                    audioIndicator.selectDrawable(0);
                }
            }
        }
    };

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public ResultViewHolder(ViewDataBinding binding) {
        super(binding);
        ImageView audioIndicatorView = (ImageView) binding.getRoot().findViewById(R.id.audio_indicator);
        if (audioIndicatorView != null) {
            audioIndicator = (AnimationDrawable) audioIndicatorView.getDrawable();
        } else {
            audioIndicator = null;
        }
    }

    public void rebind() {
        if (item != null) {
            bind(item);
        }
    }

    public void bind(AudioItem item) {
        // Unregistering from the old item keeps an item that was shown earlier from animating this
        // holder after it is recycled.
        if (this.item != null) {
            this.item.removeOnPropertyChangedCallback(propertyListener);
        }
        this.item = item;
        item.addOnPropertyChangedCallback(propertyListener);
        super.bind(item);
    }
}
