/*
 * Handles paging LoadState values for the promotions list on PromotionsFragment. Once the adapter
 * is bound, each state is forwarded to the view model's pagingUiState. Loading stores its
 * initial-load flag; Loaded, when that flag is set and the adapter is bound, clears it and scrolls
 * the list to the top, then marks the adapter bound if promotionsAdapter has items and a view
 * model exists.
 */
package app.promotions.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui.view.layout.binding.FragmentPromotionsBinding;
import app.client.core.ui.offers.LoadState;

import ua.com.wl.presentation.screens.promotions.PromotionsFragment;
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM;

public final class PromotionsListObserver<T> implements Observer {


    public final PromotionsFragment fragment;

    public PromotionsListObserver(PromotionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        LoadState loadState = (LoadState) obj;
        if (this.fragment.isAdapterBound) {
            PromotionsFragmentVM viewModel = this.fragment.viewModel;
            if (!(viewModel == null || viewModel.pagingUiState == null)) {
                MutableStateFlow<LoadState> pagingUiState = viewModel.pagingUiState;
                // Throws if the observed state is null.
                Intrinsics.checkNotNullExpressionValue(loadState, "pagingUiState");
                pagingUiState.setValue(loadState);
            }
        }
        // Loading stores its refresh flag. On the next Loaded, a bound adapter clears it and
        // scrolls the recycler view to the top.
        if (loadState instanceof LoadState.Loading) {
            this.fragment.isInitialLoading = ((LoadState.Loading) loadState).isInitialLoad;
        } else if (loadState instanceof LoadState.Loaded) {
            // Example: Loading(initial) sets the flag; a first Loaded with 3 items finds the
            // adapter unbound, so nothing scrolls but the adapter becomes bound; the next Loaded
            // then finds both true, scrolls to 0 and clears the flag.
            if (this.fragment.isInitialLoading && this.fragment.isAdapterBound) {
                this.fragment.isInitialLoading = false;
                RecyclerView recyclerView;
                FragmentPromotionsBinding binding = this.fragment.binding;
                // Scrolling is skipped if the binding or its recycler view is null, though the
                // flag has already been cleared.
                if (!(binding == null || (recyclerView = binding.recyclerView) == null)) {
                    recyclerView.scrollToPosition(0);
                }
            }
            // Within this observer, isAdapterBound is set only here, and only once the list holds items.
            if (this.fragment.promotionsAdapter.getItemCount() > 0) {
                PromotionsFragmentVM viewModel = this.fragment.viewModel;
                LiveData state = null;
                if (viewModel != null) {
                    // asLiveData always returns an object, so state is non-null exactly when the
                    // view model is.
                    state = FlowLiveDataConversions.asLiveData(viewModel.pagingUiState, ViewModelKt.getViewModelScope(viewModel).getCoroutineContext(), 0L);
                }
                if (state != null) {
                    this.fragment.isAdapterBound = true;
                }
            }
        }
    }
}
