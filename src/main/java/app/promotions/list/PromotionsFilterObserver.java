/*
 * Applies each PromotionsFilter delivered to PromotionsFragment. It first removes the
 * "promotion_filter" entry from the current back stack entry's saved state, then, when a view
 * model exists, runs the view model's applyFilter in a new coroutine in the view model scope. The
 * job is kept on the view model so the next filter can cancel it.
 */
package app.promotions.list;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import ua.com.wl.presentation.screens.promotions.PromotionsFragment;
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM;
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter;

public final class PromotionsFilterObserver<T> implements Observer {

    public final PromotionsFragment fragment;

    public PromotionsFilterObserver(PromotionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        PromotionsFilter filter = (PromotionsFilter) obj;
        // The current back stack entry is dereferenced directly, so a current entry must exist
        // when a filter arrives.
        NavHostFragment.findNavController(this.fragment).getCurrentBackStackEntry().getSavedStateHandle().remove("promotion_filter");
        PromotionsFragmentVM viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            Intrinsics.checkNotNullExpressionValue(filter, "filter");
            // Any earlier filter job is cancelled before filterJob is overwritten with the newly
            // launched one, so only one job reference is kept.
            Job job = viewModel.filterJob;
            if (job != null) {
                job.cancel((CancellationException) null);
            }
            // Launched in the view model scope, the filter job survives fragment view changes and
            // is cancelled when the view model is cleared.
            viewModel.filterJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.applyFilter(filter, continuation));
        }
    }
}
