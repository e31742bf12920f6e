package app.offers.novelty.observers;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui.view.layout.binding.FragmentNoveltyOffersBinding;

import app.client.core.ui.offers.LoadState;

import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment;
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM;

public final class NoveltyPagingObserver<T> implements Observer {

    public final NoveltyOffersFragment fragment;

    public NoveltyPagingObserver (final NoveltyOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        LoadState pagingUiState = (LoadState) o;
        // The state is mirrored into the view model only once hasLoadedItems is set. This runs
        // before the branch below, so Loading and every other state are mirrored too.
        if(fragment.hasLoadedItems){
            final NoveltyOffersFragmentVM viewModel = fragment.viewModel;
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
            fragment.isInitialLoad = ((LoadState.Loading) pagingUiState).isInitialLoad;
        } else if(pagingUiState instanceof LoadState.Loaded){
            // Scroll back to the top once an initial load has finished
            if(fragment.isInitialLoad && fragment.hasLoadedItems){
                // Cleared first, so further Loaded states scroll only after another initial
                // Loading.
                fragment.isInitialLoad = false;
                final FragmentNoveltyOffersBinding binding = fragment.binding;
                if(binding != null){
                    RecyclerView recycler = binding.recyclerView;
                    if(recycler != null){
                        recycler.scrollToPosition(0);
                    }
                }
            }

            // hasLoadedItems is set after the scroll check, so the Loaded that first sets it never
            // scrolls. Nothing in this class sets it back to false.
            if(fragment.getAdapter().getItemCount() > 0){
                NoveltyOffersFragmentVM viewModel = fragment.viewModel;
                if((viewModel != null ? FlowLiveDataConversions.asLiveData(viewModel.pagingState, ViewModelKt.getViewModelScope(viewModel).getCoroutineContext(), 0L) : null) == null){
                  return;
                }
                fragment.hasLoadedItems = true;
            }
        }
    }
}
