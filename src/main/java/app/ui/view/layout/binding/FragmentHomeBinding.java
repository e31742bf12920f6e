/*
 * Looks up the home screen's views by id once, when the binding is built, and exposes them as
 * final fields. These are a swipe-refresh container, the shop name with a row of buttons, eight
 * recycler lists and a booking sheet. The stub area gets its own StubLayoutBinding, built with the
 * same binding component.
 */
package app.ui.view.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_home. */
public class FragmentHomeBinding extends LayoutBinding {

    /**
     * Its refresh indicator can be driven through SwipeRefreshBindings.setRefreshing.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView shopNameText;
    public final View selectShopButton;
    public final View bookButton;
    public final View couponsButton;
    public final View noveltiesButton;
    public final View promotionsButton;
    public final View shopButton;
    public final View cardButton;
    public final View transactionsButton;
    /**
     * The lists are only found here. No adapter or layout manager is set by this binding.
     */
    public final RecyclerView promotionsList;
    public final RecyclerView noveltiesList;
    public final RecyclerView rubricsList;
    public final RecyclerView offersList;
    public final RecyclerView newsList;
    public final RecyclerView couponsList;
    public final RecyclerView bookingsList;
    public final RecyclerView shopsList;
    /**
     * Kept as a plain View, so callers get only View methods on it.
     */
    public final View bookingSheet;
    public final TextView bookingText;
    public final StubLayoutBinding stubBinding;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        shopNameText = root.findViewById(R.id.shop_name_text);
        selectShopButton = root.findViewById(R.id.select_shop_button);
        bookButton = root.findViewById(R.id.book_button);
        couponsButton = root.findViewById(R.id.coupons_button);
        noveltiesButton = root.findViewById(R.id.novelties_button);
        promotionsButton = root.findViewById(R.id.promotions_button);
        shopButton = root.findViewById(R.id.shop_button);
        cardButton = root.findViewById(R.id.card_button);
        transactionsButton = root.findViewById(R.id.transactions_button);
        promotionsList = root.findViewById(R.id.promotions_list);
        noveltiesList = root.findViewById(R.id.novelties_list);
        rubricsList = root.findViewById(R.id.rubrics_list);
        offersList = root.findViewById(R.id.offers_list);
        newsList = root.findViewById(R.id.news_list);
        couponsList = root.findViewById(R.id.coupons_list);
        bookingsList = root.findViewById(R.id.bookings_list);
        shopsList = root.findViewById(R.id.shops_list);
        bookingSheet = root.findViewById(R.id.booking_sheet);
        bookingText = root.findViewById(R.id.booking_text);
        // Built over the view with id stub. If the layout has no such view, findViewById gives
        // null and that null is what StubLayoutBinding receives.
        stubBinding = new StubLayoutBinding(component, root.findViewById(R.id.stub));
    }
}
