/*
 * Receives paging LoadState values for PromotionFragment and drives three shared values: the
 * fragment's isAdapterBound and isInitialLoading flags and the view model's pagingUiState. Once
 * the adapter is bound, each state is copied into pagingUiState. Loading records whether it is the
 * initial load; Loaded clears that flag for a bound adapter and, when offersAdapter has items and
 * a view model exists, marks the adapter bound. Any other state type changes nothing beyond the
 * copy.
 */
package app.promotion.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.client.core.ui.offers.LoadState;

import ua.com.wl.presentation.screens.offers.OffersAdapter;
import ua.com.wl.presentation.screens.promotion.PromotionFragment;
import ua.com.wl.presentation.screens.promotion.PromotionFragmentVM;

public final class PromotionUiStateObserver<T> implements Observer {


    @Override
    public void onChanged(Object obj) {
        LoadState loadState = (LoadState) obj;
        // Until a Loaded with items has bound the adapter, states are not forwarded to the view
        // model.
        if (this.fragment.isAdapterBound) {
            PromotionFragmentVM viewModel = this.fragment.viewModel;
            if (!(viewModel == null || viewModel.pagingUiState == null)) {
                MutableStateFlow<LoadState> shopState = viewModel.pagingUiState;
                // Throws if the observed state is null.
                Intrinsics.checkNotNullExpressionValue(loadState, "pagingUiState");
                shopState.setValue(loadState);
            }
        }
        if (loadState instanceof LoadState.Loading) {
            this.fragment.isInitialLoading = ((LoadState.Loading) loadState).isInitialLoad;
        } else if (loadState instanceof LoadState.Loaded) {
            if (this.fragment.isInitialLoading && this.fragment.isAdapterBound) {
                this.fragment.isInitialLoading = false;
            }
            OffersAdapter offersAdapter = this.fragment.offersAdapter;
            if (offersAdapter == null) {
                // This call always throws, so offersAdapter is non-null past this point.
                Intrinsics.throwUninitializedPropertyAccessException("offersAdapter");
            }
            // An empty Loaded leaves isAdapterBound false, so forwarding stays off until a later
            // Loaded finds items.
            if (offersAdapter.getItemCount() > 0) {
                PromotionFragmentVM viewModel = this.fragment.viewModel;
                LiveData state = null;
                if (viewModel != null) {
                    // asLiveData returns an object whenever it is called, so state is non-null
                    // exactly when the view model is, and the check below amounts to a view model
                    // check.
                    state = FlowLiveDataConversions.asLiveData(viewModel.pagingUiState, ViewModelKt.getViewModelScope(viewModel).getCoroutineContext(), 0L);
                }
                if (state != null) {
                    this.fragment.isAdapterBound = true;
                    return;
                }
                return;
            }
            return;
        } else {
            return;
        }
    }

    public final PromotionFragment fragment;

    public PromotionUiStateObserver(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

}
