package android.databinding.generated.callback;

import android.view.View;

/**
 * What the data-binding compiler generates for the app: a View.OnClickListener that hands the
 * click to its binding together with the source id the binding gave it, so one binding can serve
 * several clickable views.
 */
public final class OnClickListener implements View.OnClickListener {

    private final Listener listener;
    private final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        listener._internalCallbackOnClick(sourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
