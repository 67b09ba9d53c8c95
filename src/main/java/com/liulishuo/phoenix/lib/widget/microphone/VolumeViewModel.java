/*
 * Observable state for a data-bound volume control: the enabled and volume setters notify bindings
 * by property id, and clicks from the bound view are reported to the analytics agent and then
 * passed on to an optional listener.
 */
package com.liulishuo.phoenix.lib.widget.microphone;

import android.databinding.BaseObservable;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class VolumeViewModel extends BaseObservable implements View.OnClickListener {

    private CharSequence text;

    private boolean enabled;

    private int volume;

    private View.OnClickListener clickListener;

    public CharSequence getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // id of the "enabled" property
        notifyPropertyChanged(7);
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        // Bindings are notified even when the value has not changed.
        this.volume = volume;
        // id of the "volume" property
        notifyPropertyChanged(53);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Without a listener, the click is only reported to the analytics agent.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
