package app.offers.rubrics.rubric.observers;

import androidx.recyclerview.widget.RecyclerView;

import d.f.c.w.l.d_2;

import i.q.j_2;
import i.q.x;

import l.s.b.p_2;

import m.a.i2.i2;

import app.client.core.common.bindings.FragmentRubricOffersBinding;

import app.client.core.ui.offers.LoadState;

import ua.com.wl.presentation.screens.offers.OffersAdapter;
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

public final class RubricOffersPagingObserver<T> implements x {

    public final RubricOffersFragment owner;

    public RubricOffersPagingObserver (final RubricOffersFragment owner){
        this.owner = owner;
    }

    @Override
    public void d(Object o) {
        LoadState pagingUiState = (LoadState) o;
        // The state is mirrored into the view model only while isLoading is set. This runs before
        // the branch below, so every state type is mirrored.
        if(owner.isLoading){
            RubricOffersFragmentVM viewModel = (RubricOffersFragmentVM) owner.viewModel;
            if (viewModel != null) {
                final i2<LoadState> pagingState = viewModel.pagingState;
                if(pagingState != null){
                    p_2.e(pagingUiState, "pagingUiState");
                    pagingState.setValue(pagingUiState);
                }
            }
        }

        if(pagingUiState instanceof LoadState.Loading){
            // Each Loading records whether it began an initial load, and a later Loaded reads
            // this.
            owner.autoRefresh = ((LoadState.Loading) pagingUiState).isInitialLoad;
        } else if(pagingUiState instanceof LoadState.Loaded){
            // Scroll back to the top once an initial load has finished
            if(owner.autoRefresh && owner.isLoading){
                // Cleared first, so further Loaded states scroll only after another initial
                // Loading.
                owner.autoRefresh = false;
                final FragmentRubricOffersBinding binding = (FragmentRubricOffersBinding) owner.binding;
                if(binding != null) {
                    final RecyclerView recyclerView = binding.recyclerView;
                    if(recyclerView != null){
                        d_2.W3(recyclerView);
                    }
                }
            }

            final OffersAdapter adapter = owner.adapter;
            // A missing adapter throws NullPointerException here, after any scroll above has
            // already run.
            if(adapter == null){
                p_2.n("adapter");
                throw null;
            }
            if(d_2.y2(adapter)){
                RubricOffersFragmentVM viewModel = (RubricOffersFragmentVM) owner.viewModel;
                // isLoading becomes true here and nothing in this class resets it. The Loaded that
                // sets it does not scroll, because the check above ran first.
                if (d_2.J2(viewModel != null ? j_2.a(viewModel.pagingState, d_2.a2(viewModel), 0L, 2) : null)) {
                    owner.isLoading = true;
                }
            }
        }
    }
}
