/*
 * Observable row model for one audio group on the result screen. It holds the group, the play
 * listener, the group's first display number, and expanded and playing flags that bound views
 * follow. Each toggle or setter raises a property change, so data binding and the view holder's
 * callback refresh.
 */
package com.liulishuo.phoenix.ui.question.audioselection.result;

import android.databinding.BaseObservable;

import com.liulishuo.phoenix.ui.question.engine.ChoiceGroup;

public class AudioItem extends BaseObservable {

    public boolean isExpanded() {
        return expanded;
    }

    public void toggleExpanded() {
        expanded = !expanded;
        // Each toggle flips the flag and raises property id 8.
        notifyPropertyChanged(8);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Id 26 is the id that ResultViewHolder watches to start or stop its playback animation.
        notifyPropertyChanged(26);
    }

    public String getAudioText() {
        return group.transcript;
    }

    public final ChoiceGroup group;
    public final AudioItemListener listener;
    /**
     * This is the first question number shown for the group, as set by ResultAdapter.setItems, and
     * not the list index.
     */
    public final int position;
    private boolean expanded;
    private boolean playing;

    public AudioItem(ChoiceGroup group, AudioItemListener listener, int position) {
        this.group = group;
        this.listener = listener;
        this.position = position;
    }

    public interface AudioItemListener {
        void onItemPlayRequested(AudioItem item);
    }
}
