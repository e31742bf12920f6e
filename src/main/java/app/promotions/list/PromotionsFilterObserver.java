package app.promotions.list;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import ua.com.wl.presentation.screens.promotions.PromotionsFragment;
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM;
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM$applyFilter$1;
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter;

public final class PromotionsFilterObserver<T> implements Observer {

    public final PromotionsFragment fragment;

    public PromotionsFilterObserver(PromotionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        // The filter must be non-null, since a null value throws at the checks below.
        PromotionsFilter filter = (PromotionsFilter) obj;
        d.f.c.w.l.d_2.H3(this.fragment, "promotion_filter");
        PromotionsFragmentVM viewModel = (PromotionsFragmentVM) this.fragment.viewModel;
        // Without a view model the filter is dropped.
        if (viewModel != null) {
            Intrinsics.checkNotNullExpressionValue(filter, "filter");
            Intrinsics.checkNotNullParameter(filter, "filter");
            // Any earlier filter job is passed to J before filterJob is overwritten with the newly
            // launched one, so only one job reference is kept.
            Job job = viewModel.filterJob;
            if (job != null) {
                d.f.c.w.l.d_2.J(job, null, 1, null);
            }
            viewModel.filterJob = d.f.c.w.l.d_2.V2(i.n.a.h(viewModel), null, null, new PromotionsFragmentVM$applyFilter$1(viewModel, filter, null), 3, null);
        }
    }
}
