package app.generated.callback;

import android.view.View;

/** A click listener that hands the click to its binding with the source id it was made for. */
public final class OnClickListener implements View.OnClickListener {

    public interface Listener {
        void onCallbackClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onCallbackClick(sourceId, view);
    }
}
