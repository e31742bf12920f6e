/*
 * Binds an offer detail screen to a view model's shop, offer, cartAvailable, state and cart
 * LiveData values and to a fragment variable, using bit flags to track what changed. setVariable
 * and onFieldChange only set bits in dirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits, reads only the LiveData groups whose bits are
 * set, derives texts, colors and visibilities, and writes only the view groups those bits cover.
 * Each LiveData read also registers it as a numbered local field, so its later changes come back
 * through onFieldChange as the matching bit. An included error page binding shares this binding's
 * lifecycle owner, invalidation and pending state, and its retry click posts a RetryEvent to the
 * view model.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import app.core.data.remote.model.common.promotion.OrderFlags;
import app.core.data.remote.model.common.shop.config.ShopConfig;
import ui.theme.data.source.remote.models.offers.OfferItem;
import app.core.data.remote.model.shop.Cart;
import app.core.data.remote.model.shop.Shop;
import app.ui.view.layout.binding.LayoutStubErrorPageBinding;
import app.generated.callback.OnClickListener;
import app.ui.state.Resource;
import app.ui.state.event.RetryEvent;
import app.ui.view.binding.PreOrderCountObserver;
import app.ui.view.binding.ProgressBarBindings;
import app.ui.view.binding.RecyclerViewBindings;
import app.ui.view.binding.SwipeRefreshBindings;
import app.ui.view.binding.TextViewBindings;
import app.ui.view.recycler.items.animators.ListItemAnimator;
import app.ui.view.recycler.items.decorations.SpacingItemDecoration;

import io.uployal.dulindelivery.R;

import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionOverallType;
import ua.com.wl.presentation.screens.offer.OfferFragment;
import ua.com.wl.presentation.screens.offer.OfferFragmentVM;
import ua.com.wl.presentation.views.binding.AttrsOffer;
import ua.com.wl.presentation.views.custom.overlap_layout.OverlapLayout;

/**
 * Holds the views that OfferBindingBase does not and acts as the click target, so the error page's
 * retry listener leads back into onCallbackClick.
 */
public class OfferFragmentBinding extends OfferBindingBase implements OnClickListener.Listener {

    /**
     * Describes binding slot 1, the frame layout, as hosting the layout_stub_error_page include in
     * slot 27, out of the 30 slots that mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Views found by resource id rather than by tag: the thumbnail in slot 28 and the cart spacer
     * in slot 29, both passed to the base class.
     */
    public static final SparseIntArray viewsWithIds;

    // Bits 0x1..0x20 mark the observed view model fields, 0x40 the fragment, 0x80 a full rebind.
    public long dirtyFlags;
    /**
     * Second flag word. onFieldChange and setVariable never set it; inside executeBindings, bit
     * 0x20 of its local copy records a non-null shop and gates the cartAvailable read.
     */
    public long dirtyFlagsExtra;

    /**
     * Slot 1, which hosts the included error page as declared in includedLayouts.
     */
    public final FrameLayout frameLayout;

    /**
     * Shown only when the offer has an old price, with the currency-formatted old price set
     * through TextViewBindings.setStrikeText.
     */
    public final MaterialTextView oldPriceText;

    /**
     * Included error page binding; setContainedBinding makes its rebind requests go through this
     * binding.
     */
    public final LayoutStubErrorPageBinding layoutStubError;

    public final LinearLayoutCompat offerInfoLayout;

    public final ProgressBar progressBar;

    /**
     * Shares promotionsVisibility with promotionsLayout, so both appear only when the offer has
     * promotions that are explicitly marked as not hidden.
     */
    public final RelativeLayout headerLayout;

    public final MaterialTextView titleText;

    /**
     * Visible only when the offer can be bought and either has an old price or reports bonuses;
     * see buttonsVisibility in executeBindings.
     */
    public final LinearLayoutCompat buttonsLayout;

    /**
     * Visible only when the order flags allow ordering but not delivery.
     */
    public final MaterialTextView infoText;

    /**
     * This text and the two below are each filled by AttrsOffer.bindPromotion for one
     * PromotionOverallType; only the undefined one passes Boolean.TRUE as the last argument.
     */
    public final MaterialTextView cashBackText;

    public final MaterialTextView discountText;

    public final MaterialTextView undefinedPromoText;

    /**
     * Retry listener handed to the error page on every full rebind; its clicks reach
     * onCallbackClick.
     */
    public final View.OnClickListener onClickListener;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(30);
        includedLayouts.setIncludes(1,
            new String[]{"layout_stub_error_page"},
            new int[]{27},
            new int[]{R.layout.layout_stub_error_page});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.thumb_image_view, 28);
        viewsWithIds.put(R.id.cart_space_view, 29);
    }

    {
        // Starts with every bit set; the constructor's final invalidateAll replaces this with the
        // full-rebind bit alone and clears the extra word.
        dirtyFlags = -1;
        dirtyFlagsExtra = -1;
    }

    /**
     * mapBindings walks the root view and fills 30 slots by tag, include and id, then hands the
     * array to the private constructor.
     */
    public OfferFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includedLayouts, viewsWithIds));
    }

    private OfferFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local field slots, 0 through 5, that the registration calls below
        // use; the casts depend on each slot index matching the view placed there by mapBindings.
        super(bindingComponent, root, 6, (MaterialTextView) bindings[11], (OverlapLayout) bindings[22],
                (ConstraintLayout) bindings[12], (View) bindings[29], (MaterialTextView) bindings[13],
                (RecyclerView) bindings[20], (MaterialTextView) bindings[15], (MaterialTextView) bindings[18],
                (MaterialTextView) bindings[8], (MaterialTextView) bindings[17], (MaterialTextView) bindings[24],
                (MaterialTextView) bindings[14], (RelativeLayout) bindings[9], (RecyclerView) bindings[26],
                (NestedScrollView) bindings[3], (MaterialTextView) bindings[19], (SwipeRefreshLayout) bindings[0],
                (AppCompatImageView) bindings[28]);
        // These tags only marked slots for mapBindings, so each one is cleared once its view is
        // stored.
        this.currentPriceText.setTag(null);
        this.promotionsLayout.setTag(null);
        this.cartLayout.setTag(null);
        this.cartActionText.setTag(null);
        this.ingredientsRecyclerView.setTag(null);
        this.cartButtonText.setTag(null);
        this.weightText.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.oldPriceText = (MaterialTextView) bindings[10];
        this.oldPriceText.setTag(null);
        this.layoutStubError = (LayoutStubErrorPageBinding) bindings[27];
        // Only wires up the include when mapBindings produced it for slot 27.
        if (this.layoutStubError != null) {
            setContainedBinding(this.layoutStubError);
        }
        this.offerInfoLayout = (LinearLayoutCompat) bindings[16];
        this.offerInfoLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[21];
        this.headerLayout.setTag(null);
        this.titleText = (MaterialTextView) bindings[23];
        this.titleText.setTag(null);
        this.buttonsLayout = (LinearLayoutCompat) bindings[25];
        this.buttonsLayout.setTag(null);
        this.infoText = (MaterialTextView) bindings[4];
        this.infoText.setTag(null);
        this.cashBackText = (MaterialTextView) bindings[5];
        this.cashBackText.setTag(null);
        this.discountText = (MaterialTextView) bindings[6];
        this.discountText.setTag(null);
        this.undefinedPromoText = (MaterialTextView) bindings[7];
        this.undefinedPromoText.setTag(null);
        this.nameText.setTag(null);
        this.volumeText.setTag(null);
        this.notOrderableText.setTag(null);
        this.preOrderCountText.setTag(null);
        this.unavailableLayout.setTag(null);
        this.itemsRecyclerView.setTag(null);
        this.contentScrollView.setTag(null);
        this.descriptionText.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Wraps this binding as the click target with source id 1; onCallbackClick does not read
        // the id.
        this.onClickListener = new OnClickListener(this, 1);
        // Runs last because it touches layoutStubError and requests the first pass, which then has
        // the full-rebind bit 0x80 set.
        invalidateAll();
    }

    /**
     * Retry click from the error page. It sets RetryEvent.INSTANCE on the view model's events; if
     * no view model has been set yet, the click does nothing.
     */
    @Override
    public final void onCallbackClick(int sourceId, View view) {
        OfferFragmentVM viewModel = this.offerViewModel;
        if (viewModel != null) {
            viewModel.events.setValue(RetryEvent.INSTANCE);
        }
    }

    /**
     * Applies pending changes in three stages. It first reads each LiveData group whose bits are
     * set, then combines the results into visibilities and flags, and finally writes each view
     * group under the mask of the inputs it depends on. For example, with only 0x10 (cart) set,
     * only the cart colors, the action visibility and the pre-order count visibility are
     * rewritten. The group masks: 0xa7 covers shop, offer, cartAvailable, view model and full
     * rebind; 0xa2 covers offer, view model and full rebind; 0xa8 covers state; 0xb0 covers cart;
     * 0xc0 covers fragment and full rebind.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsExtra;
        // Takes and clears both words under the same lock the setters use, so any bit set while
        // this pass runs survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            dirtyFlagsExtra = this.dirtyFlagsExtra;
            this.dirtyFlagsExtra = 0L;
        }
        // Read once into locals so the whole pass works with one fragment and one view model, even
        // if setVariable runs meanwhile.
        OfferFragment fragment = this.offerFragment;
        OfferFragmentVM viewModel = this.offerViewModel;
        Boolean configCartEnabled = null;
        ShopConfig shopConfig = null;
        // 0x800 is set when the info text is shown.
        long infoVisibleFlag = 2048L;
        boolean canBuy;
        int hasShop;
        boolean hasIngredients;
        boolean hasDescription;
        boolean cannotOrder;
        int errorVisibility;
        int cartBackgroundColor;
        int cartActionVisibility;
        String description;
        Boolean canOrderValue;
        boolean refreshing;
        int contentVisibility;
        int cartTextColor;
        int volumeVisibility;
        String volume;
        int cartButtonTint;
        int ingredientsVisibility;
        int cartNotEmpty;
        int weightVisibility;
        int progressVisibility;
        int unavailableVisibility;
        boolean hasWeight;
        int hasCart;
        int oldPriceVisibility;
        boolean noIngredients;
        boolean cannotDeliver;
        Shop shop;
        String priceString;
        boolean hasOldPrice;
        int promotionsVisibility;
        boolean hasVolume;
        String weight;
        Resource resource;
        String title;
        String oldPriceString;
        String name;
        LiveData<OfferItem> offerData;
        OfferItem offer;
        OrderFlags orderFlags;
        boolean canOrder;
        // 0xbf is every bit except the fragment's, so a change to the fragment alone skips all
        // view model reads.
        if ((0xbfL & dirtyFlags) != 0L) {
            // The shop is needed whenever the cart visibility has to be recomputed, so it is read
            // for any bit in 0xa7, not only for its own bit 0x1.
            long shopDirty = dirtyFlags & 0xa7L;
            if (shopDirty != 0L) {
                LiveData<Shop> shopData;
                if (viewModel != null) {
                    shopData = viewModel.shop;
                } else {
                    shopData = null;
                }
                // Observes the shop LiveData as local field 0, so a later change returns through
                // onFieldChange case 0 as bit 0x1; a replaced view model swaps the observed
                // object.
                updateLiveDataRegistration(0, shopData);
                if (shopData != null) {
                    shop = shopData.getValue();
                } else {
                    shop = null;
                }
                if (shop != null) {
                    hasShop = 1;
                } else {
                    hasShop = 0;
                }
                // A non-null shop sets extra bit 0x20, which later makes the pass read
                // cartAvailable.
                if (shopDirty != 0L) {
                    if (hasShop != 0) {
                        dirtyFlagsExtra |= 0x20L;
                    } else {
                        dirtyFlagsExtra |= 0x10L;
                    }
                }
            } else {
                shop = null;
                hasShop = 0;
            }
            // The offer is read for its own bit 0x2, for a new view model (0x20) or for a full
            // rebind (0x80).
            long offerDirty = dirtyFlags & 0xa2L;
            if (offerDirty != 0L) {
                if (viewModel != null) {
                    offerData = viewModel.offer;
                } else {
                    offerData = null;
                }
                updateLiveDataRegistration(1, offerData);
                if (offerData != null) {
                    offer = offerData.getValue();
                } else {
                    offer = null;
                }
                String oldPrice;
                Boolean available;
                String price;
                int showPromotions;
                String ingredients;
                if (offer != null) {
                    hasOldPrice = offer.hasOldPrice();
                    orderFlags = offer.orderFlags;
                    ingredients = offer.ingredients;
                    description = offer.description;
                    name = offer.name;
                    oldPrice = offer.getOldPrice();
                    weight = offer.weight;
                    title = offer.title;
                    available = offer.available;
                    Boolean hasPromotionsValue = offer.hasPromotions;
                    // Promotions show only when hasPromotions is TRUE and promotionsHidden is
                    // explicitly FALSE; for example, hasPromotions TRUE with promotionsHidden null
                    // gives showPromotions 0, so the promotions are GONE.
                    if (hasPromotionsValue != null ? hasPromotionsValue.booleanValue() : false) {
                        Boolean promotionsHiddenValue = offer.promotionsHidden;
                        if (promotionsHiddenValue != null ? !promotionsHiddenValue.booleanValue() : false) {
                            showPromotions = 1;
                        } else {
                            showPromotions = 0;
                        }
                    } else {
                        showPromotions = 0;
                    }
                    price = offer.getPrice();
                    canBuy = offer.canBuy();
                    volume = offer.volume;
                } else {
                    description = null;
                    volume = null;
                    name = null;
                    orderFlags = null;
                    ingredients = null;
                    weight = null;
                    oldPrice = null;
                    title = null;
                    available = null;
                    price = null;
                    hasOldPrice = false;
                    canBuy = false;
                    showPromotions = 0;
                }
                // From here on, high bits are written only to the local copy, because the field
                // was already cleared. A few of them gate later steps in this pass: 0x200 means
                // canBuy, 0x20000000 means cannot deliver, 0x40000000000 means can order, and
                // 0x1000000000000 means canBuy without an old price.
                if (offerDirty != 0L) {
                    dirtyFlags |= hasOldPrice ? 35184372088832L : 17592186044416L;
                }
                if (canBuy) {
                    if (hasOldPrice) {
                        dirtyFlags |= 0x2000000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000000L;
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0L) {
                    dirtyFlags |= showPromotions != 0 ? 33554432L : 16777216L;
                }
                if ((dirtyFlags & 0xa2L) != 0L) {
                    if (canBuy) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                oldPriceVisibility = hasOldPrice ? View.VISIBLE : View.GONE;
                noIngredients = TextUtils.isEmpty(ingredients);
                boolean descriptionEmpty = TextUtils.isEmpty(description);
                // The old price is formatted even when the offer has none; the text is then hidden
                // through oldPriceVisibility.
                oldPriceString = oldPriceText.getResources().getString(R.string.format_string_currency, oldPrice);
                boolean weightEmpty = TextUtils.isEmpty(weight);
                // safeUnbox turns a null Boolean into false, so a missing available value counts
                // as unavailable and shows the unavailable layout.
                boolean isAvailable = ViewDataBinding.safeUnbox(available);
                if (showPromotions != 0) {
                    promotionsVisibility = View.VISIBLE;
                } else {
                    promotionsVisibility = View.GONE;
                }
                priceString = currentPriceText.getResources().getString(R.string.format_string_currency, price);
                boolean volumeEmpty = TextUtils.isEmpty(volume);
                Boolean canDeliverValue;
                if (orderFlags != null) {
                    canDeliverValue = orderFlags.canDeliver;
                    canOrderValue = orderFlags.canOrder;
                } else {
                    canOrderValue = null;
                    canDeliverValue = null;
                }
                hasIngredients = !noIngredients;
                hasDescription = !descriptionEmpty;
                hasWeight = !weightEmpty;
                boolean notAvailable = !isAvailable;
                hasVolume = !volumeEmpty;
                // A null orderFlags, or null values inside it, unbox to false, which leaves both
                // cannotDeliver and cannotOrder true.
                boolean canDeliver = ViewDataBinding.safeUnbox(canDeliverValue);
                canOrder = ViewDataBinding.safeUnbox(canOrderValue);
                if ((dirtyFlags & 0xa2L) != 0L) {
                    dirtyFlags |= hasIngredients ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0xa2L) != 0L) {
                    dirtyFlags |= hasDescription ? 549755813888L : 274877906944L;
                }
                if ((dirtyFlags & 0xa2L) != 0L) {
                    dirtyFlags |= hasWeight ? 8388608L : 4194304L;
                }
                if ((dirtyFlags & 0xa2L) != 0L) {
                    dirtyFlags |= notAvailable ? 8192L : 4096L;
                }
                if ((dirtyFlags & 0xa2L) != 0L) {
                    if (hasVolume) {
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlagsExtra |= 0x800L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlagsExtra |= 0x400L;
                    }
                }
                if (hasIngredients) {
                    ingredientsVisibility = View.VISIBLE;
                } else {
                    ingredientsVisibility = View.GONE;
                }
                if (hasWeight) {
                    weightVisibility = View.VISIBLE;
                } else {
                    weightVisibility = View.GONE;
                }
                if (notAvailable) {
                    unavailableVisibility = View.VISIBLE;
                } else {
                    unavailableVisibility = View.GONE;
                }
                if (hasVolume) {
                    volumeVisibility = View.VISIBLE;
                } else {
                    volumeVisibility = View.GONE;
                }
                cannotDeliver = !canDeliver;
                cannotOrder = !canOrder;
                if ((dirtyFlags & 0xa2L) != 0L) {
                    if (cannotDeliver) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0L) {
                    if (cannotOrder) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
            } else {
                // These zero visibilities (zero is View.VISIBLE) never reach a view, because the
                // offer view writes below run under the same 0xa2 mask.
                canOrderValue = null;
                volume = null;
                offer = null;
                offerData = null;
                name = null;
                orderFlags = null;
                weight = null;
                priceString = null;
                description = null;
                oldPriceString = null;
                title = null;
                cannotDeliver = false;
                hasWeight = false;
                hasVolume = false;
                noIngredients = false;
                hasOldPrice = false;
                unavailableVisibility = 0;
                oldPriceVisibility = 0;
                promotionsVisibility = 0;
                canBuy = false;
                hasIngredients = false;
                hasDescription = false;
                canOrder = false;
                ingredientsVisibility = 0;
                weightVisibility = 0;
                volumeVisibility = 0;
                cannotOrder = false;
            }
            // The state is read for its own bit 0x8, for a new view model or for a full rebind.
            long stateDirty = dirtyFlags & 0xa8L;
            if (stateDirty != 0L) {
                LiveData<Resource<kotlin.Unit>> stateData;
                if (viewModel != null) {
                    stateData = viewModel.state;
                } else {
                    stateData = null;
                }
                // Observes the state LiveData as local field 3; its changes come back as bit 0x8.
                updateLiveDataRegistration(3, stateData);
                if (stateData != null) {
                    resource = stateData.getValue();
                } else {
                    resource = null;
                }
                boolean loading;
                boolean failed;
                boolean loaded;
                // A null Resource leaves every state flag false, which hides the progress bar, the
                // error page and the content, and stops refreshing.
                if (resource != null) {
                    refreshing = resource.refreshing;
                    loading = resource.loading;
                    failed = resource.failed;
                    loaded = resource.loaded;
                } else {
                    loaded = false;
                    refreshing = false;
                    loading = false;
                    failed = false;
                }
                if (stateDirty != 0L) {
                    dirtyFlagsExtra |= loading ? 8L : 4L;
                }
                if (stateDirty != 0L) {
                    dirtyFlags |= failed ? 2305843009213693952L : 1152921504606846976L;
                }
                if ((dirtyFlags & 0xa8L) != 0L) {
                    dirtyFlags |= loaded ? 524288L : 262144L;
                }
                if (loading) {
                    progressVisibility = View.VISIBLE;
                } else {
                    progressVisibility = View.GONE;
                }
                errorVisibility = failed ? View.VISIBLE : View.GONE;
                if (loaded) {
                    contentVisibility = View.VISIBLE;
                } else {
                    contentVisibility = View.GONE;
                }
            } else {
                resource = null;
                contentVisibility = 0;
                progressVisibility = 0;
                refreshing = false;
                errorVisibility = 0;
            }
            // The cart is read for its own bit 0x10, for a new view model or for a full rebind.
            long cartDirty = dirtyFlags & 0xb0L;
            if (cartDirty != 0L) {
                LiveData<Cart> cartData;
                if (viewModel != null) {
                    cartData = viewModel.cart;
                } else {
                    cartData = null;
                }
                // Observes the cart LiveData as local field 4; its changes come back as bit 0x10.
                updateLiveDataRegistration(4, cartData);
                Cart cart;
                if (cartData != null) {
                    cart = cartData.getValue();
                } else {
                    cart = null;
                }
                if (cart != null) {
                    hasCart = 1;
                } else {
                    hasCart = 0;
                }
                if (cartDirty != 0L) {
                    dirtyFlags |= hasCart != 0 ? 8589934592L : 4294967296L;
                }
                // A null cart counts as zero items, so the cart is treated as empty.
                if ((cart != null ? cart.count : 0) > 0) {
                    cartNotEmpty = 1;
                } else {
                    cartNotEmpty = 0;
                }
                if ((dirtyFlags & 0xb0L) != 0L) {
                    long flags;
                    long extraFlag;
                    if (cartNotEmpty != 0) {
                        flags = dirtyFlags | 0x8000L | 0x20000L | 0x8000000L;
                        extraFlag = 2251799813685248L;
                    } else {
                        flags = dirtyFlags | 0x4000L | 0x10000L | 0x4000000L;
                        extraFlag = 1125899906842624L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                // A non-empty cart gets the clickable background, the primary caption text color,
                // the clickable tint and a visible action text; an empty cart gets the surface
                // background, the light caption color, the accent tint and a hidden action text.
                cartBackgroundColor = ViewDataBinding.getColorFromResource(cartLayout,
                        cartNotEmpty == 0 ? R.color.colorSurfaceBackground
                        : R.color.colorLayoutClickableBackground);
                if (cartNotEmpty != 0) {
                    cartTextColor = ViewDataBinding.getColorFromResource(cartButtonText, R.color.colorTextCaptionPrimary);
                } else {
                    cartTextColor = ViewDataBinding.getColorFromResource(cartButtonText, R.color.colorTextCaptionLight);
                }
                if (cartNotEmpty != 0) {
                    cartButtonTint = ViewDataBinding.getColorFromResource(cartButtonText, R.color.colorLayoutClickableBackground);
                } else {
                    cartButtonTint = ViewDataBinding.getColorFromResource(cartButtonText, R.color.colorAccent);
                }
                cartActionVisibility = cartNotEmpty != 0 ? View.VISIBLE : View.GONE;
            } else {
                cartTextColor = 0;
                cartBackgroundColor = 0;
                cartActionVisibility = 0;
                cartNotEmpty = 0;
                cartButtonTint = 0;
                hasCart = 0;
            }
        } else {
            title = null;
            shop = null;
            oldPriceString = null;
            name = null;
            priceString = null;
            weight = null;
            canOrderValue = null;
            offer = null;
            offerData = null;
            orderFlags = null;
            resource = null;
            volume = null;
            description = null;
            ingredientsVisibility = 0;
            weightVisibility = 0;
            oldPriceVisibility = 0;
            promotionsVisibility = 0;
            hasCart = 0;
            cartNotEmpty = 0;
            hasVolume = false;
            hasWeight = false;
            noIngredients = false;
            cannotDeliver = false;
            hasOldPrice = false;
            canBuy = false;
            hasIngredients = false;
            hasDescription = false;
            hasShop = 0;
            canOrder = false;
            progressVisibility = 0;
            cannotOrder = false;
            cartTextColor = 0;
            cartButtonTint = 0;
            unavailableVisibility = 0;
            volumeVisibility = 0;
            errorVisibility = 0;
            cartBackgroundColor = 0;
            cartActionVisibility = 0;
            refreshing = false;
            contentVisibility = 0;
        }
        // The pre-order count is visible only when the cart exists and holds at least one item;
        // otherwise it is GONE.
        long cartChanged = dirtyFlags & 0xb0L;
        int preOrderCountVisibility;
        if (cartChanged != 0L) {
            if (hasCart == 0) {
                cartNotEmpty = 0;
            }
            if (cartChanged != 0L) {
                dirtyFlagsExtra |= cartNotEmpty != 0 ? 2L : 1L;
            }
            if (cartNotEmpty == 0) {
                preOrderCountVisibility = View.GONE;
            } else {
                preOrderCountVisibility = View.VISIBLE;
            }
        } else {
            preOrderCountVisibility = 0;
        }
        // On an offer change, hasWeight becomes weight-or-volume for the info layout check further
        // down. noIngredients becomes true only when the description is non-empty and the
        // ingredients are empty, so the description text shows only in that case.
        long offerChanged = dirtyFlags & 0xa2L;
        int descriptionVisibility;
        if (offerChanged != 0L) {
            if (hasVolume) {
                hasWeight = true;
            }
            if (!hasDescription) {
                noIngredients = false;
            }
            if (offerChanged != 0L) {
                dirtyFlags |= hasWeight ? 140737488355328L : 70368744177664L;
            }
            if ((dirtyFlags & 0xa2L) != 0L) {
                dirtyFlags |= noIngredients ? 576460752303423488L : 288230376151711744L;
            }
            descriptionVisibility = noIngredients ? View.VISIBLE : View.GONE;
        } else {
            hasWeight = false;
            descriptionVisibility = 0;
        }
        // Branch bits from the offer block, plus extra bit 0x20 for a non-null shop, decide
        // whether this step runs.
        long lazyOfferFlags = dirtyFlags & 0x1040020000000L;
        boolean cannotDeliverChecked;
        boolean cartAvailable;
        boolean showActions;
        // In this step, canOrder is recomputed when the offer cannot be delivered. When the offer
        // can be ordered, cannotDeliverChecked takes the negated canDeliver. When the offer can be
        // bought without an old price, showActions comes from hasBonuses. cartAvailable is read
        // only when a shop exists.
        if (lazyOfferFlags == 0L && (dirtyFlagsExtra & 0x20L) == 0L) {
            cannotDeliverChecked = false;
            cartAvailable = false;
            showActions = false;
        } else {
            if (lazyOfferFlags != 0L) {
                if (viewModel != null) {
                    offerData = viewModel.offer;
                }
                // Re-registers the offer LiveData as local field 1 so its observation stays in
                // place on this path.
                updateLiveDataRegistration(1, offerData);
                if (offerData != null) {
                    offer = offerData.getValue();
                }
                if ((dirtyFlags & 0x40020000000L) != 0L) {
                    if (offer != null) {
                        orderFlags = offer.orderFlags;
                    }
                    if ((dirtyFlags & 0x20000000L) != 0L) {
                        if (orderFlags != null) {
                            canOrderValue = orderFlags.canOrder;
                        }
                        canOrder = ViewDataBinding.safeUnbox(canOrderValue);
                    }
                    if ((dirtyFlags & 0x40000000000L) != 0L) {
                        cannotDeliverChecked = !ViewDataBinding.safeUnbox(orderFlags != null ? orderFlags.canDeliver : null);
                    } else {
                        cannotDeliverChecked = false;
                    }
                } else {
                    cannotDeliverChecked = false;
                }
                if ((dirtyFlags & 0x1000000000000L) != 0L && offer != null) {
                    showActions = offer.hasBonuses();
                } else {
                    showActions = false;
                }
            } else {
                cannotDeliverChecked = false;
                showActions = false;
            }
            // cartAvailable is registered as local field 2 only here, so its changes are tracked
            // from the first pass that runs with a non-null shop.
            if ((dirtyFlagsExtra & 0x20L) != 0L) {
                LiveData cartAvailableData;
                if (viewModel != null) {
                    cartAvailableData = viewModel.cartAvailable;
                } else {
                    cartAvailableData = null;
                }
                updateLiveDataRegistration(2, cartAvailableData);
                cartAvailable = ViewDataBinding.safeUnbox(cartAvailableData != null ? (Boolean) cartAvailableData.getValue() : null);
            } else {
                cartAvailable = false;
            }
        }
        long offerNoticesChanged = dirtyFlags & 0xa2L;
        int infoVisibility;
        int notOrderableVisibility;
        // The info text shows when ordering is allowed but delivery is not. The not-orderable text
        // shows when ordering is refused, or when ordering is allowed but delivery is not. For
        // example, canOrder TRUE with canDeliver FALSE shows both texts; TRUE with TRUE shows
        // neither; a null orderFlags shows only the not-orderable text.
        if (offerNoticesChanged != 0L) {
            boolean infoShown;
            if (cannotDeliver) {
                infoShown = canOrder;
            } else {
                infoShown = false;
            }
            if (cannotOrder) {
                cannotDeliverChecked = true;
            }
            if (offerNoticesChanged != 0L) {
                dirtyFlags |= !infoShown ? 1024L : infoVisibleFlag;
            }
            infoVisibility = infoShown ? View.VISIBLE : View.GONE;
            if (cannotDeliverChecked) {
                notOrderableVisibility = View.VISIBLE;
            } else {
                notOrderableVisibility = View.GONE;
            }
        } else {
            notOrderableVisibility = 0;
            infoVisibility = 0;
        }
        // Without canBuy, actions are off. With canBuy, an old price turns them on; otherwise
        // hasBonuses from the step above decides.
        if ((dirtyFlags & 0x200L) != 0L) {
            if (hasOldPrice) {
                showActions = true;
            }
        } else {
            showActions = false;
        }
        // cartAvailable counts only when a shop exists. When true, it sets the branch bits that
        // re-read canOrder and the shop's cartEnabled below.
        long cartAvailabilityChanged = dirtyFlags & 0xa7L;
        if (cartAvailabilityChanged != 0L) {
            if (hasShop == 0) {
                cartAvailable = false;
            }
            if (cartAvailabilityChanged != 0L) {
                if (cartAvailable) {
                    dirtyFlags = dirtyFlags | 0x20000000000000L | 0x8000000000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10000000000000L | 0x4000000000000000L;
                }
            }
        } else {
            cartAvailable = false;
        }
        long offerLayoutsChanged = dirtyFlags & 0xa2L;
        // The buttons are GONE unless the offer can be bought and showActions is true.
        int buttonsVisibility = offerLayoutsChanged != 0L && (!canBuy ? true : !showActions) ? View.GONE : View.VISIBLE;
        // Re-reading canOrder here gives it a value when only the shop or cartAvailable changed,
        // because the offer block above then did not run.
        if ((dirtyFlags & 0x20000000000000L) != 0L) {
            if (viewModel != null) {
                offerData = viewModel.offer;
            }
            updateLiveDataRegistration(1, offerData);
            if (offerData != null) {
                offer = offerData.getValue();
            }
            if (offer != null) {
                orderFlags = offer.orderFlags;
            }
            if (orderFlags != null) {
                canOrderValue = orderFlags.canOrder;
            }
            canOrder = ViewDataBinding.safeUnbox(canOrderValue);
        }
        // hasDescription now means the offer has a description, a weight or a volume. Together
        // with the ingredients, it decides whether offerInfoLayout is hidden.
        if (offerLayoutsChanged != 0L) {
            if (hasWeight) {
                hasDescription = true;
            }
            if (offerLayoutsChanged != 0L) {
                dirtyFlags |= hasDescription ? 2147483648L : 1073741824L;
            }
        } else {
            hasDescription = false;
        }
        boolean cartEnabled;
        // Takes cartEnabled from the shop's config, with a null shop, config or value unboxing to
        // false.
        if ((dirtyFlags & 0x8000000000000000L) != 0L) {
            if (shop != null) {
                shopConfig = shop.config;
            } else {
                shopConfig = null;
            }
            if (shopConfig != null) {
                configCartEnabled = shopConfig.cartEnabled;
            }
            cartEnabled = ViewDataBinding.safeUnbox(configCartEnabled);
        } else {
            configCartEnabled = null;
            cartEnabled = false;
        }
        // Each of these two flags requires cartAvailable. Each one then gates the re-read of the
        // other input below.
        long cartInputsChanged = dirtyFlags & 0xa7L;
        boolean canOrderInCart;
        boolean cartEnabledInCart;
        if (cartInputsChanged != 0L) {
            if (cartAvailable) {
                canOrderInCart = canOrder;
            } else {
                canOrderInCart = false;
            }
            if (cartAvailable) {
                cartEnabledInCart = cartEnabled;
            } else {
                cartEnabledInCart = false;
            }
            if (cartInputsChanged != 0L) {
                if (canOrderInCart) {
                    dirtyFlags |= 0x200000000000000L;
                } else {
                    dirtyFlags |= 0x100000000000000L;
                }
            }
            if ((dirtyFlags & 0xa7L) != 0L) {
                if (cartEnabledInCart) {
                    dirtyFlags |= 0x80000000000000L;
                } else {
                    dirtyFlags |= 0x40000000000000L;
                }
            }
        } else {
            cartEnabledInCart = false;
            canOrderInCart = false;
        }
        // Re-reads canOrder from the offer's orderFlags, falling back to the value read earlier
        // when the offer or its flags are null.
        if ((dirtyFlags & 0x80000000000000L) != 0L) {
            if (viewModel != null) {
                offerData = viewModel.offer;
            }
            updateLiveDataRegistration(1, offerData);
            if (offerData != null) {
                offer = offerData.getValue();
            }
            if (offer != null) {
                orderFlags = offer.orderFlags;
            }
            canOrder = ViewDataBinding.safeUnbox(orderFlags != null ? orderFlags.canOrder : canOrderValue);
        }
        // The info layout is hidden only when the description, weight, volume and ingredients are
        // all empty.
        int infoLayoutVisibility = (dirtyFlags & 0xa2L) != 0L && (hasDescription ? false : !hasIngredients) ? View.GONE : View.VISIBLE;
        if ((dirtyFlags & 0x200000000000000L) != 0L) {
            if (shop != null) {
                shopConfig = shop.config;
            }
            cartEnabled = ViewDataBinding.safeUnbox(shopConfig != null ? shopConfig.cartEnabled : configCartEnabled);
        }
        // The final cartEnabled and canOrder both reduce to one condition: shop present,
        // cartAvailable true, config.cartEnabled true and orderFlags.canOrder true. For example,
        // with everything true except canOrder FALSE, the cart is GONE and its texts are not
        // clickable.
        long cartLayoutChanged = dirtyFlags & 0xa7L;
        int cartVisibility;
        if (cartLayoutChanged != 0L) {
            if (!cartEnabledInCart) {
                canOrder = false;
            }
            if (!canOrderInCart) {
                cartEnabled = false;
            }
            if (cartLayoutChanged != 0L) {
                dirtyFlags |= canOrder ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0xa7L) != 0L) {
                dirtyFlags |= cartEnabled ? 2199023255552L : 1099511627776L;
            }
            cartVisibility = cartEnabled ? View.VISIBLE : View.GONE;
        } else {
            canOrder = false;
            cartVisibility = 0;
        }
        // Offer-driven writes happen only when the offer, the view model or a full rebind is
        // flagged.
        if ((dirtyFlags & 0xa2L) != 0L) {
            TextViewBindingAdapter.setText(currentPriceText, priceString);
            promotionsLayout.setVisibility(promotionsVisibility);
            ingredientsRecyclerView.setVisibility(ingredientsVisibility);
            TextViewBindingAdapter.setText(weightText, weight);
            weightText.setVisibility(weightVisibility);
            oldPriceText.setVisibility(oldPriceVisibility);
            TextViewBindings.setStrikeText(oldPriceText, oldPriceString);
            offerInfoLayout.setVisibility(infoLayoutVisibility);
            headerLayout.setVisibility(promotionsVisibility);
            TextViewBindingAdapter.setText(titleText, title);
            buttonsLayout.setVisibility(buttonsVisibility);
            infoText.setVisibility(infoVisibility);
            Boolean notUndefined = Boolean.FALSE;
            // The offer is passed as-is, so bindPromotion receives null when no offer is loaded.
            AttrsOffer.bindPromotion(cashBackText, offer, PromotionOverallType.CASH_BACK, notUndefined);
            AttrsOffer.bindPromotion(discountText, offer, PromotionOverallType.DISCOUNT, notUndefined);
            AttrsOffer.bindPromotion(undefinedPromoText, offer, PromotionOverallType.UNDEFINED, Boolean.TRUE);
            TextViewBindingAdapter.setText(nameText, name);
            TextViewBindingAdapter.setText(volumeText, volume);
            volumeText.setVisibility(volumeVisibility);
            notOrderableText.setVisibility(notOrderableVisibility);
            unavailableLayout.setVisibility(unavailableVisibility);
            TextViewBindingAdapter.setText(descriptionText, description);
            descriptionText.setVisibility(descriptionVisibility);
        }
        // The background tints need API 21, so on older platforms only the visibility, text color
        // and pre-order count updates apply.
        if ((dirtyFlags & 0xb0L) != 0L) {
            if (getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                cartLayout.setBackgroundTintList(ColorStateList.valueOf(cartBackgroundColor));
                cartButtonText.setBackgroundTintList(ColorStateList.valueOf(cartButtonTint));
            }
            cartActionText.setVisibility(cartActionVisibility);
            cartButtonText.setTextColor(cartTextColor);
            preOrderCountText.setVisibility(preOrderCountVisibility);
        }
        // The cart action and button share the final canOrder, so they become clickable and
        // focusable together with the cart's visibility.
        if ((dirtyFlags & 0xa7L) != 0L) {
            cartLayout.setVisibility(cartVisibility);
            cartActionText.setClickable(canOrder);
            cartActionText.setFocusable(canOrder);
            cartButtonText.setClickable(canOrder);
            cartButtonText.setFocusable(canOrder);
        }
        // One-time setup that runs on each full rebind: recycler options, the retry listener, and
        // item spacing of 0 at the ends and 4 between items.
        if ((0x80L & dirtyFlags) != 0L) {
            RecyclerViewBindings.setHasFixedSize(ingredientsRecyclerView, true);
            RecyclerViewBindings.setItemAnimator(ingredientsRecyclerView, new ListItemAnimator());
            RecyclerViewBindings.setNestedScrollingEnabled(ingredientsRecyclerView, false);
            layoutStubError.setOnRetryClickListener(onClickListener);
            RecyclerViewBindings.setHasFixedSize(itemsRecyclerView, true);
            float firstSpacing = itemsRecyclerView.getResources().getDimension(R.dimen.unit_dp_0);
            float betweenSpacing = itemsRecyclerView.getResources().getDimension(R.dimen.unit_dp_4);
            float lastSpacing = itemsRecyclerView.getResources().getDimension(R.dimen.unit_dp_0);
            RecyclerViewBindings.addItemDecoration(itemsRecyclerView, new SpacingItemDecoration(firstSpacing, betweenSpacing, lastSpacing));
            RecyclerViewBindings.setItemAnimator(itemsRecyclerView, new ListItemAnimator());
            RecyclerViewBindings.setNestedScrollingEnabled(itemsRecyclerView, false);
        }
        // State-driven writes cover the error page, the progress bar, the content scroll view and
        // the swipe refresh.
        if ((dirtyFlags & 0xa8L) != 0L) {
            layoutStubError.setResource(resource);
            layoutStubError.setErrorVisibility(errorVisibility);
            ProgressBarBindings.setVisibility(progressBar, progressVisibility);
            contentScrollView.setVisibility(contentVisibility);
            SwipeRefreshBindings.setRefreshing(swipeRefreshLayout, refreshing);
        }
        // A fragment change or a full rebind hooks a PreOrderCountObserver to the fragment's view
        // model offer. The instanceof check also skips a null fragment.
        if ((dirtyFlags & 0xc0L) != 0L) {
            if (fragment instanceof OfferFragment) {
                OfferFragmentVM fragmentViewModel = fragment.viewModel;
                if (fragmentViewModel != null) {
                    LiveData fragmentOffer = fragmentViewModel.offer;
                    if (fragmentOffer != null) {
                        // Fragment.getViewLifecycleOwner throws when the fragment has no view, so
                        // the fragment variable must be set while its view exists.
                        fragmentOffer.observe(fragment.getViewLifecycleOwner(), new PreOrderCountObserver<>(preOrderCountText, fragment));
                    }
                }
            }
        }
        // Runs every pass so the error page applies the resource and visibility passed to it above
        // within the same frame.
        layoutStubError.executePendingBindings();
    }

    /**
     * Maps each observed local field to its dirty bit: 0 shop, 1 offer, 2 cartAvailable, 3 state,
     * 4 cart, 5 view model. Only fieldId 0, the whole-value change that LiveData observers report,
     * counts. A true return makes the library request a rebind; false ignores the change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 5: {
                OfferFragmentVM viewModel = (OfferFragmentVM) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 0: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Stores a layout variable, flags its bit, notifies listeners and schedules a pass. Unknown
     * ids return false and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 2 stores the fragment; its bit 0x40 triggers only the observer step in
        // executeBindings.
        if (2 == variableId) {
            this.offerFragment = (OfferFragment) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            this.notifyPropertyChanged(2);
            this.requestRebind();
            return handled;
        }
        // Id 8 stores the view model and observes it as local field 5. Its bit 0x20 lies in every
        // group mask, so the next pass re-reads every LiveData from the new view model.
        if (8 == variableId) {
            OfferFragmentVM viewModel = (OfferFragmentVM) variable;
            this.updateRegistration(5, viewModel);
            this.offerViewModel = viewModel;
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            this.notifyPropertyChanged(8);
            this.requestRebind();
            return handled;
        }
        handled = false;
        return handled;
    }

    /**
     * Bit 0x80 lies in every group mask, so the next pass recomputes and rewrites all views and
     * repeats the one-time setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
            this.dirtyFlagsExtra = 0L;
        }
        // Invalidates the included error page as well, so it rebinds fully with this binding.
        this.layoutStubError.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if either flag word is non-zero or the included error page still has
     * bindings to apply.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            if (this.dirtyFlagsExtra != 0) {
                return true;
            }
        }
        if (this.layoutStubError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on so the error page's LiveData observation follows the same lifecycle as
     * this binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutStubError.setLifecycleOwner(lifecycleOwner);
    }
}
