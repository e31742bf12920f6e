package app.offers.novelty.observers;

import androidx.recyclerview.widget.RecyclerView;

import d.f.c.w.l.d_2;

import i.q.j_2;
import i.q.x;

import l.s.b.p_2;

import m.a.i2.i2;

import app.client.core.common.bindings.FragmentNoveltyOffersBinding;

import app.client.core.ui.offers.LoadState;

import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment;
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM;

public final class NoveltyPagingObserver<T> implements x {

    public final NoveltyOffersFragment fragment;

    public NoveltyPagingObserver (final NoveltyOffersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object o) {
        LoadState pagingUiState = (LoadState) o;
        // The state is mirrored into the view model only once isWarningShown is set. This runs
        // before the branch below, so Loading and every other state are mirrored too.
        if(fragment.isWarningShown){
            final NoveltyOffersFragmentVM viewModel = (NoveltyOffersFragmentVM) fragment.viewModel;
            if (viewModel != null) {
                final i2<LoadState> pagingState = viewModel.pagingState;
                if(pagingState != null){
                    p_2.e(pagingUiState, "pagingUiState");
                    pagingState.setValue(pagingUiState);
                }
            }
        }

        if(pagingUiState instanceof LoadState.Loading){
            final LoadState.Loading state = (LoadState.Loading) pagingUiState;
            // Each Loading records whether it began an initial load, and a later Loaded reads
            // this.
            fragment.isInitialLoad = state.isInitialLoad;
        } else if(pagingUiState instanceof LoadState.Loaded){
            // Scroll back to the top once an initial load has finished
            if(fragment.isInitialLoad && fragment.isWarningShown){
                // Cleared first, so further Loaded states scroll only after another initial
                // Loading.
                fragment.isInitialLoad = false;
                final FragmentNoveltyOffersBinding binding = (FragmentNoveltyOffersBinding) fragment.binding;
                if(binding != null){
                    RecyclerView recycler = binding.recyclerView;
                    if(recycler != null){
                        d_2.W3(recycler);
                    }
                }
            }

            // isWarningShown is set after the scroll check, so the Loaded that first sets it never
            // scrolls. Nothing in this class sets it back to false.
            if(d_2.y2(fragment.getAdapter())){
                NoveltyOffersFragmentVM viewModel = (NoveltyOffersFragmentVM) fragment.viewModel;
                if(!d_2.J2(viewModel != null ? j_2.a(viewModel.pagingState, d_2.a2(viewModel), 0L, 2) : null)){
                  return;
                }
                fragment.isWarningShown = true;
            }
        }
    }
}
