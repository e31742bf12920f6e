package app.promotions.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import i.q.j_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.databinding.NoveltyOffersBinding;
import app.client.core.presentation.promotions.LoadState;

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
        // After binding, each paging state is copied into the view model's pagingUiState flow.
        if (this.fragment.isAdapterBound) {
            PromotionsFragmentVM viewModel = (PromotionsFragmentVM) this.fragment.viewModel;
            if (!(viewModel == null || viewModel.pagingUiState == null)) {
                MutableStateFlow<LoadState> pagingUiState = viewModel.pagingUiState;
                Intrinsics.checkNotNullExpressionValue(loadState, "pagingUiState");
                pagingUiState.setValue(loadState);
            }
        }
        // Loading stores its refresh flag. On the next Loaded, a bound adapter clears it and
        // passes the recycler view to W3.
        if (loadState instanceof LoadState.Loading) {
            this.fragment.isActive = ((LoadState.Loading) loadState).isRefresh;
        } else if (loadState instanceof LoadState.Loaded) {
            PromotionsFragment it = this.fragment;
            if (it.isActive && it.isAdapterBound) {
                it.isActive = false;
                RecyclerView recyclerView;
                NoveltyOffersBinding noveltyOffersBinding = (NoveltyOffersBinding) it.binding;
                // Skipped when the binding or its recycler view is absent.
                if (!(noveltyOffersBinding == null || (recyclerView = noveltyOffersBinding.recyclerView) == null)) {
                    d.f.c.w.l.d_2.W3(recyclerView);
                }
            }
            // Within this observer, isAdapterBound is set only here, and only when both the y2 and
            // J2 checks pass.
            if (d.f.c.w.l.d_2.y2(this.fragment.promotionsAdapter)) {
                PromotionsFragmentVM viewModel2 = (PromotionsFragmentVM) this.fragment.viewModel;
                LiveData state = null;
                if (viewModel2 != null) {
                    state = j_2.a(viewModel2.pagingUiState, d.f.c.w.l.d_2.a2(viewModel2), 0L, 2);
                }
                if (d.f.c.w.l.d_2.J2(state)) {
                    this.fragment.isAdapterBound = true;
                }
            }
        }
    }
}
