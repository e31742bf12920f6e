/*
 * Shows a promotion and its load state from PromotionFragmentVM. setVariable registers the
 * promotion LiveData in slot 0 and the UI-state LiveData in slot 1, then invalidates. bind maps
 * the state onto the status panel and copies the title and description. The retry button pushes a
 * retry event into the model, so control runs from view to model and back through the state
 * LiveData.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.core.ui.state.RetryEvents;
import app.client.core.shared.model.remote.promotions.details.PromotionItem;
import app.ui.state.Resource;
import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.promotion.PromotionFragmentVM;

/** Binding of layout/fragment_promotion: shows the view model's promotion and its load state (variable 8). */
public class FragmentPromotionBinding extends LiveDataBinding {

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final AppCompatImageView imageView;
    public final TextView titleTextView;
    public final TextView descriptionTextView;
    public final RecyclerView linksRecyclerView;
    public final RecyclerView offersRecyclerView;
    public final View cartView;
    public final View stateLayout;
    public final TextView stateTextView;
    public final View retryButton;

    private PromotionFragmentVM viewModel;

    public FragmentPromotionBinding(DataBindingComponent component, View root) {
        // The two slots are 0 for promotion data and 1 for UI state, both filled in setVariable.
        super(component, root, 2);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        imageView = root.findViewById(R.id.image_view);
        titleTextView = root.findViewById(R.id.title_text_view);
        descriptionTextView = root.findViewById(R.id.description_text_view);
        linksRecyclerView = root.findViewById(R.id.links_recycler_view);
        offersRecyclerView = root.findViewById(R.id.offers_recycler_view);
        cartView = root.findViewById(R.id.cart_view);
        stateLayout = root.findViewById(R.id.state_layout);
        stateTextView = root.findViewById(R.id.state_text_view);
        retryButton = root.findViewById(R.id.retry_button);
        // The listener reads viewModel at click time, so a click before a model is set does
        // nothing.
        retryButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.retryEvents.setValue(RetryEvents.RetryEvent.INSTANCE);
            }
        });
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 8) {
            return false;
        }
        viewModel = (PromotionFragmentVM) value;
        // Registration happens here, not in bind, so LiveData objects are picked up only when the
        // variable is set; null clears both slots. bind needs both getters to return non-null
        // LiveData.
        updateLiveDataRegistration(0, viewModel != null ? viewModel.getPromotionData() : null);
        updateLiveDataRegistration(1, viewModel != null ? viewModel.getUiState() : null);
        invalidateAll();
        return true;
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        Resource<?> state = viewModel.getUiState().getValue();
        boolean loading = state instanceof Resource.Loading;
        boolean failed = state instanceof Resource.Error;
        // Loading shows the panel with the loading text and no retry. Error shows it with the
        // error text and retry. Any other value, null included, hides the panel. The text is set
        // even while the panel is hidden.
        stateLayout.setVisibility(loading || failed ? View.VISIBLE : View.GONE);
        stateTextView.setText(failed ? R.string.promotion_load_error : R.string.promotion_loading);
        retryButton.setVisibility(failed ? View.VISIBLE : View.GONE);
        // In every state but Loading the refresh spinner is stopped; during Loading it is left
        // untouched.
        if (!loading) {
            swipeRefreshLayout.setRefreshing(false);
        }
        PromotionItem promotion = viewModel.getPromotionData().getValue();
        // A null promotion leaves the title and description as they were instead of clearing them.
        // The image and lists are not touched here.
        if (promotion != null) {
            titleTextView.setText(promotion.getTitle());
            descriptionTextView.setText(promotion.getDescription());
        }
    }
}
