package android.databinding.generated.callback;

import android.widget.CompoundButton;

/**
 * What the data-binding compiler generates for the app: a CompoundButton.OnCheckedChangeListener
 * that hands the change to its binding together with the source id the binding gave it.
 */
public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final Listener listener;
    private final int sourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton callbackArg_0, boolean callbackArg_1) {
        listener._internalCallbackOnCheckedChanged(sourceId, callbackArg_0, callbackArg_1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
