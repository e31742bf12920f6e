/*
 * Turns a swipe-to-refresh gesture into a Refresh value set on the view model's retryEvents state
 * flow; nothing happens if the fragment has no view model or the flow is null.
 */
package app.promotion.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.base.core.ui.state.RetryEvents;

import ua.com.wl.presentation.screens.promotion.PromotionFragment;
import ua.com.wl.presentation.screens.promotion.PromotionFragmentVM;

public final class PromotionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public final void onRefresh() {
        // The view model is read at gesture time, not when the listener is built.
        PromotionFragmentVM viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            MutableStateFlow<RetryEvents> retryEvents = viewModel.retryEvents;
            if (retryEvents != null) {
                retryEvents.setValue(RetryEvents.Refresh.INSTANCE);
            }
        }
    }

    public final PromotionFragment fragment;

    public PromotionRefreshListener(PromotionFragment fragment) {
        this.fragment = fragment;
    }
}
