package app.promotion.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import i.q.j_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.client.core.presentation.promotions.LoadState;

import ua.com.wl.presentation.screens.offers.OffersAdapter;
import ua.com.wl.presentation.screens.promotion.PromotionFragment;
import ua.com.wl.presentation.screens.promotion.PromotionFragmentVM;

public final class PromotionUiStateObserver<T> implements Observer {


    @Override
    public void onChanged(Object obj) {
        LoadState loadState = (LoadState) obj;
        // Once the adapter is bound, every paging state is forwarded into the view model's shop
        // state flow.
        if (this.fragment.isAdapterBound) {
            PromotionFragmentVM viewModel = (PromotionFragmentVM) this.fragment.viewModel;
            if (!(viewModel == null || viewModel.shopState == null)) {
                MutableStateFlow<LoadState> shopState = viewModel.shopState;
                Intrinsics.checkNotNullExpressionValue(loadState, "pagingUiState");
                shopState.setValue(loadState);
            }
        }
        // Loading records whether it is a refresh. A later Loaded clears that flag, but only once
        // the adapter is bound.
        if (loadState instanceof LoadState.Loading) {
            this.fragment.isActive = ((LoadState.Loading) loadState).isRefresh;
        } else if (loadState instanceof LoadState.Loaded) {
            PromotionFragment it = this.fragment;
            if (it.isActive && it.isAdapterBound) {
                it.isActive = false;
            }
            OffersAdapter offersAdapter = this.fragment.offersAdapter;
            OffersAdapter offersAdapter2 = null;
            if (offersAdapter != null) {
                offersAdapter2 = offersAdapter;
            } else {
                // This call always throws, so offersAdapter2 is non-null past this point.
                Intrinsics.throwUninitializedPropertyAccessException("offersAdapter");
            }
            if (d.f.c.w.l.d_2.y2(offersAdapter2)) {
                PromotionFragmentVM viewModel2 = (PromotionFragmentVM) this.fragment.viewModel;
                LiveData state = null;
                if (viewModel2 != null) {
                    state = j_2.a(viewModel2.shopState, d.f.c.w.l.d_2.a2(viewModel2), 0L, 2);
                }
                // After this flag is set, later states take the forwarding branch above.
                if (d.f.c.w.l.d_2.J2(state)) {
                    this.fragment.isAdapterBound = true;
                    return;
                }
                return;
            }
            return;
        } else {
            // Any other state changes nothing beyond the forward above.
            return;
        }
    }

    public final PromotionFragment fragment;

    public PromotionUiStateObserver(PromotionFragment promotionFragment) {
        this.fragment = promotionFragment;
    }

}
