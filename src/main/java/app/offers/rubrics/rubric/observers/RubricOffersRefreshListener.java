package app.offers.rubrics.rubric.observers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import d.f.c.w.l.d_2;

import l.m_2;

import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM;

public final class RubricOffersRefreshListener implements SwipeRefreshLayout.h_2 {

    public final RubricOffersFragment owner;

    public RubricOffersRefreshListener (final RubricOffersFragment owner){
        this.owner = owner;
    }

    @Override
    public final void a() {
        // Without a view model the swipe does nothing: no preference write and no refresh signal.
        RubricOffersFragmentVM viewModel = (RubricOffersFragmentVM) owner.viewModel;
        if (viewModel != null) {
            // Turn off the cache preference before requesting a refresh
            viewModel.settings.b("is_db_cache_preferred", Boolean.FALSE);
            // Sent only after the preference write, so the write is already made when the refresh
            // is signalled.
            d_2.T3(viewModel.refreshChannel, m_2.a);
        }
    }
}
