/*
 * Handles a swipe-to-refresh gesture by turning off a cache preference in the view model's
 * settings and then sending a Unit signal on its refresh channel.
 */
package app.offers.rubrics.rubric.observers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;

import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

public final class RubricOffersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final RubricOffersFragment owner;

    public RubricOffersRefreshListener (final RubricOffersFragment owner){
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        RubricOffersFragmentVM viewModel = owner.viewModel;
        // With no view model the gesture has no effect.
        if (viewModel != null) {
            // Turn off the cache preference before requesting a refresh
            viewModel.settings.set("is_db_cache_preferred", Boolean.FALSE);
            // The preference is written before the signal is sent. The result of offer is ignored.
            viewModel.refreshChannel.offer(Unit.INSTANCE);
        }
    }
}
