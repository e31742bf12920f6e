package app.common.core.ui.screens.offers.search;

import android.view.View;

/** Swallows taps on the overlay that covers the results while they load. */
public final class ScreenClicks implements View.OnClickListener {

    public static final ScreenClicks INSTANCE = new ScreenClicks();

    private ScreenClicks() {
    }

    @Override
    public void onClick(View view) {
    }
}
