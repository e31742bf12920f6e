package app.offers.rubrics.rubric.observers;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui.view.layout.binding.FragmentRubricOffersBinding;

import app.client.core.ui.offers.LoadState;

import ua.com.wl.presentation.screens.offers.OffersAdapter;
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

public final class RubricOffersPagingObserver<T> implements Observer {

    public final RubricOffersFragment owner;

    public RubricOffersPagingObserver (final RubricOffersFragment owner){
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        LoadState pagingUiState = (LoadState) o;
        // The state is mirrored into the view model only while hasLoadedItems is set. This runs
        // before the branch below, so every state type is mirrored.
        if(owner.hasLoadedItems){
            RubricOffersFragmentVM viewModel = owner.viewModel;
            if (viewModel != null) {
                final MutableStateFlow<LoadState> pagingState = viewModel.pagingState;
                if(pagingState != null){
                    Intrinsics.checkNotNullExpressionValue(pagingUiState, "pagingUiState");
                    pagingState.setValue(pagingUiState);
                }
            }
        }

        if(pagingUiState instanceof LoadState.Loading){
            // Each Loading records whether it began an initial load, and a later Loaded reads
            // this.
            owner.isInitialLoad = ((LoadState.Loading) pagingUiState).isInitialLoad;
        } else if(pagingUiState instanceof LoadState.Loaded){
            if (owner.binding != null) ((FragmentRubricOffersBinding) owner.binding).swipeRefresh.setRefreshing(false);
            // Scroll back to the top once an initial load has finished
            if(owner.isInitialLoad && owner.hasLoadedItems){
                // Cleared first, so further Loaded states scroll only after another initial
                // Loading.
                owner.isInitialLoad = false;
                final FragmentRubricOffersBinding binding = (FragmentRubricOffersBinding) owner.binding;
                if(binding != null) {
                    final RecyclerView recyclerView = binding.recyclerView;
                    if(recyclerView != null){
                        recyclerView.scrollToPosition(0);
                    }
                }
            }

            final OffersAdapter adapter = owner.adapter;
            // A missing adapter throws UninitializedPropertyAccessException here, after any scroll
            // above has already run.
            if(adapter == null){
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }
            if(adapter.getItemCount() > 0){
                RubricOffersFragmentVM viewModel = owner.viewModel;
                // hasLoadedItems becomes true here and nothing in this class resets it. The Loaded
                // that sets it does not scroll, because the check above ran first.
                if ((viewModel != null ? FlowLiveDataConversions.asLiveData(viewModel.pagingState, ViewModelKt.getViewModelScope(viewModel).getCoroutineContext(), 0L) : null) != null) {
                    owner.hasLoadedItems = true;
                }
            }
        }
    }
}
