/*
 * Turns a view and its layout resource id into the matching data-binding object, and maps a view's
 * tag string back to a layout resource id. getDataBinder first converts the resource id to a small
 * local id through LAYOUT_ID_LOOKUP. It then splits that id into buckets of fifty with an outer
 * switch, and in an inner switch checks the root view's tag against the one string that layout
 * expects before constructing its binding. getLayoutId goes the other way through
 * LayoutTags.LAYOUT_TAGS, and convertBrIdToString names the bound variable ids. Both tables are
 * filled once in static initializers, and the methods shown here only read them;
 * collectDependencies hands the library one further mapper.
 */
package ua.com.wl.dlp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.view.layout.binding.ActivityAuthBinding;
import app.ui.view.layout.binding.FragmentCardBinding;
import app.ui.view.layout.binding.FragmentHomeBinding;
import app.ui.view.layout.binding.FragmentFeedbackBinding;
import app.ui.view.layout.binding.FragmentLoyaltyOnboardingBinding;
import app.ui.view.layout.binding.FragmentReferralSystemOnboardingBinding;
import app.ui.view.layout.binding.ItemHtmlTextBinding;
import app.ui.view.layout.binding.LayoutStubEmptyBookingsBinding;
import app.ui.view.layout.binding.ViewRatingBinding;
import app.ui.view.layout.binding.FragmentMapBinding;
import app.ui.view.layout.binding.FragmentRubricOffersBinding;
import app.ui.view.layout.binding.ItemHtmlVideoBinding;
import app.ui.view.layout.binding.LayoutStubEmptyCartBinding;
import app.ui.view.layout.binding.DialogViewReferralBinding;
import app.ui.view.layout.binding.FragmentAboutDeveloperBinding;
import app.ui.view.layout.binding.FragmentMapOnboardingBinding;
import app.databinding.ShopsFragmentBinding;
import app.ui.view.layout.binding.ItemImageBinding;
import app.ui.view.layout.binding.LayoutStubEmptyNewsFeedBinding;
import app.ui.view.layout.binding.FragmentMenuOnboardingBinding;
import app.ui.view.layout.binding.FragmentSignInBinding;
import app.ui.view.layout.binding.ItemListSeparatorDateBinding;
import app.ui.view.layout.binding.LayoutStubEmptyNotificationsHistoryBinding;
import app.ui.view.layout.binding.FragmentArticleBinding;
import app.ui.view.layout.binding.FragmentNewsFeedBinding;
import app.ui.view.layout.binding.FragmentSplashBinding;
import app.ui.view.layout.binding.ItemNewsFeedBinding;
import app.ui.view.layout.binding.LayoutStubEmptyOffersBinding;
import app.ui.view.layout.binding.FragmentAuthenticationBinding;
import app.ui.view.layout.binding.FragmentNoveltyOffersBinding;
import app.ui.view.layout.binding.ItemAppendBinding;
import app.ui.view.layout.binding.ItemNewsFeedHomeBinding;
import app.ui.view.layout.binding.LayoutStubEmptyOrdersBinding;
import app.ui.view.layout.binding.FragmentBookBinding;
import app.ui.view.layout.binding.FragmentOnboardingViewPagerBinding;
import app.ui.view.layout.binding.ItemBookingBinding;
import app.ui.view.layout.binding.ItemOfferPromoBinding;
import app.ui.view.layout.binding.LayoutStubEmptyPageBinding;
import app.ui.view.layout.binding.FragmentBookedBinding;
import app.ui.view.layout.binding.FragmentProfileBinding;
import app.ui.view.layout.binding.ItemCartBinding;
import app.ui.view.layout.binding.ItemOrderBinding;
import app.ui.view.layout.binding.LayoutStubEmptyPreOrdersBinding;
import app.ui.view.layout.binding.FragmentBookingBinding;
import app.ui.view.layout.binding.FragmentPromotionBinding;
import app.ui.view.layout.binding.ItemContainerBodyRankBinding;
import app.ui.view.layout.binding.ItemOrderPromoBinding;
import app.ui.view.layout.binding.LayoutStubEmptyPromotionsBinding;
import app.ui.view.layout.binding.FragmentBookingsBinding;
import app.ui.view.layout.binding.FragmentCartBinding;
import app.ui.view.layout.binding.FragmentPromotionsOnboardingBinding;
import app.ui.view.layout.binding.ItemContainerRankBinding;
import app.ui.view.layout.binding.ItemPreOrderBinding;
import app.ui.view.layout.binding.LayoutStubEmptyTransactionsHistoryBinding;
import app.ui.view.layout.binding.FragmentEstablishmentsBinding;
import app.ui.view.layout.binding.FragmentPurchasesBinding;
import app.ui.view.layout.binding.ItemContainerRankSelectionCriteriaBinding;
import app.ui.view.layout.binding.ItemPromotionBinding;
import app.ui.view.layout.binding.LayoutStubErrorListBinding;
import app.ui.view.layout.binding.FragmentFaqBinding;
import app.ui.view.layout.binding.FragmentPushOnboardingBinding;
import app.ui.view.layout.binding.ItemFaqBinding;
import app.ui.view.layout.binding.ItemRankBinding;
import app.ui.view.layout.binding.LayoutStubErrorPageBinding;
import app.ui.view.layout.binding.FragmentInviteBinding;
import app.ui.view.layout.binding.FragmentRanksBinding;
import app.ui.view.layout.binding.ItemHtmlImageBinding;
import app.ui.view.layout.binding.ItemShopPreOrderDeliveryPriceBinding;
import app.ui.view.layout.binding.StubLayoutBinding;
import app.databinding.AvailableItemBinding;
import app.databinding.NotificationHistoryItemBinding;
import app.databinding.ProgressBarBinding;
import app.databinding.RadioItemBinding;
import app.ui.view.layout.binding.ActivityMainBinding;
import app.databinding.OfferItemBinding;
import app.ui.view.layout.binding.FragmentSearchOffersBinding;
import app.databinding.OfferFragmentBinding;
import app.ui.view.layout.binding.FragmentSignUpBinding;
import app.databinding.FragmentOrderingBinding;
import app.databinding.PreOrderFragmentBindingImpl;
import app.databinding.OtherFragmentBinding;

/**
 * Maps layout resource ids to their binding classes. Three tables must stay in step:
 * LAYOUT_ID_LOOKUP gives each layout a local id, the switch in getDataBinder turns that id plus the view tag
 * into a binding, and LayoutTags maps the tag back to the resource id. Adding a layout means
 * adding an entry in all three. If one is missing, getDataBinder returns null or getLayoutId returns 0 for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1. Zero is never used as a local id, because
   * SparseIntArray.get returns 0 for a key that was never put, and callers read 0 as "not one of
   * ours". The capacity of 66 is only a first size: the entries past it still go in, the array just
   * grows.
   */
  public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(66);

  static {
    // The key is the resource id and the value is the local id. Local ids 1 to 66 follow the alphabetical
    // order of the layout names, and each one must equal the case label that builds the same
    // layout in getDataBinder.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.activity_auth, 1);
    // Each layout resource id may appear only once in this block, because SparseIntArray.put
    // replaces the value of an existing key, so a second entry for the same layout would silently
    // override the first. Two different layouts sharing one local id would both be sent to the
    // same case in getDataBinder and built as the same binding class.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.dialog_view_referral, 2);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_about_developer, 3);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_article, 4);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_authentication, 5);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_book, 6);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_booked, 7);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_booking, 8);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_bookings, 9);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_cart, 10);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_establishments, 11);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_faq, 12);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_invite, 13);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_loyalty_onboarding, 14);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_map, 15);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_map_onboarding, 16);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_menu_onboarding, 17);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_news_feed, 18);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_novelty_offers, 19);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_onboarding_view_pager, 20);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_profile, 21);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_promotion, 22);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_promotions_onboarding, 23);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_purchases, 24);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_push_onboarding, 25);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_ranks, 26);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_referral_system_onboarding, 27);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_rubric_offers, 28);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_shops, 29);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_sign_in, 30);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_splash, 31);
    // Item layouts start at local id 32. Ids 32 to 50 stay in bucket 0 and 51 onward move to
    // bucket 1, so the item layouts are split across two inner switches in getDataBinder.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_append, 32);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_booking, 33);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_cart, 34);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_container_body_rank, 35);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_container_rank, 36);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_container_rank_selection_criteria, 37);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_faq, 38);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_html_image, 39);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_html_text, 40);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_html_video, 41);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_image, 42);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_list_separator_date, 43);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_news_feed, 44);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_news_feed_home, 45);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_offer_promo, 46);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_order, 47);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_order_promo, 48);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_pre_order, 49);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_promotion, 50);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_rank, 51);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_shop_pre_order_delivery_price, 52);
    // The layout_stub_ entries take 53 to 64. Together with item_rank at 51 and
    // item_shop_pre_order_delivery_price at 52, everything from item_rank onward lands in the
    // second bucket of getDataBinder, since (53 - 1) / 50 = 1.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_empty_bookings, 53);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_empty_cart, 54);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_empty_news_feed, 55);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_empty_notifications_history, 56);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_empty_offers, 57);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_empty_orders, 58);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_empty_page, 59);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_empty_pre_orders, 60);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_empty_promotions, 61);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_empty_transactions_history, 62);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_error_list, 63);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.layout_stub_error_page, 64);
    // An entry's bucket is fixed by its local id alone, not by its position in this block. Ids 1
    // to 50 are served by the first inner switch, and 51 to 65 by the second.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.stub_layout, 65);
    // 66 lands in outer bucket 1, since (66 - 1) / 50 = 1. An id above
    // 100 goes in outer case 2.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.view_rating, 66);
    // From item_available onward, the local ids no longer follow the layout names alphabetically;
    // the run 67 to 71 continues straight after view_rating. Every later value still lies between
    // 51 and 100, except those for fragment_ordering and pre_order_fragment, so the rest all land
    // in the second bucket.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_available, 67);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_radio, 68);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.progress_bar, 69);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_notification_history, 70);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.activity_main, 71);
    // The values jump to 87 through 90 and later drop back to 77, 72 and 73. SparseIntArray keeps
    // its keys sorted by resource id whatever order they are put in, and the inner switch matches
    // cases by value, so neither the insertion order nor the gaps between local ids affect a
    // lookup. Unused ids such as 74 to 76 are simply never returned by get.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_shop_selector, 87);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_shop, 88);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_chains, 89);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_promotions, 90);
    // fragment_home is put after 87 to 90 yet takes 77. Since (77 - 1) / 50 = 1, its case sits in
    // the second inner switch, where it likewise appears after the case for 90.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_home, 77);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_card, 78);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.item_offer, 82);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_search_offers, 83);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_offer, 84);
    // fragment_sign_up takes 72, numerically right after activity_main, even though it is put near
    // the end. Its case in getDataBinder likewise sits late in the second inner switch.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_sign_up, 72);
    // fragment_feedback takes 97, the highest local id in the second bucket: (97 - 1) / 50 = 1.
    // Any local id from 98 to 100 would still belong there, while 101 would move to the third
    // bucket.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_feedback, 97);
    // fragment_ordering takes 105, so (105 - 1) / 50 = 2 and its binding is built in the third
    // inner switch. Changing this value to 100 or below without moving its case would send it to
    // the second bucket, find no case there, and end in the final return null.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_ordering, 105);
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.pre_order_fragment, 106);
    // fragment_other is the last entry put but takes 73, so it belongs to the second bucket
    // alongside 72. Appending new layouts after this line keeps this block in the same order as
    // the LayoutTags block.
    LAYOUT_ID_LOOKUP.put(io.uployal.dulindelivery.R.layout.fragment_other, 73);
  }

  /**
   * Looks up the local id for layoutId and, for a mapped layout, requires the root view's tag to
   * be exactly the string recorded for that layout before constructing its binding from component
   * and view. An unmapped layoutId returns null without reading the tag. A mapped layout with a
   * null tag throws RuntimeException, and a non-matching tag throws IllegalArgumentException
   * naming the layout and the received tag. For example, fragment_home maps to 77, lands in bucket
   * 1, and yields FragmentHomeBinding only for the tag layout/fragment_home_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so any resource id outside this
    // table yields 0 here.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids belong to this mapper. Zero skips straight to the final return null,
    // so the view's tag is never read for an unknown layout.
    if(localizedLayoutId > 0) {
      // The tag is read once here and then compared, in whichever case is selected, against the
      // single string that case accepts.
      final Object tag = view.getTag();
      // A mapped layout without a tag cannot be matched against any case. It fails here with a
      // plain RuntimeException rather than with the per-layout IllegalArgumentException used for a
      // wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // find which base and divide
      switch((localizedLayoutId - 1) / 50) {
        // Bucket 0 covers local ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0. All fifty ids
        // in this range have a case, matching the alphabetical run in the lookup.
        case 0: {
          switch(localizedLayoutId) {
            case 1: {
              // Putting the literal first means equals is called on a String. A tag of any other
              // type, such as an Integer, simply compares false and leads to the
              // IllegalArgumentException below rather than a ClassCastException.
              if("layout/activity_auth_0".equals(tag)) {
                return new ActivityAuthBinding(component, view);
              }
              // Throwing here, instead of breaking out to return null, separates a view whose
              // layout is known but whose tag names something else from a layout this mapper does
              // not know. The message includes the received tag so the mismatch can be seen.
              throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
            }
            case 2: {
              // Each case follows one pattern: compare the tag, construct on a match, throw
              // otherwise. A new layout's case must use a tag literal identical to its key in
              // LayoutTags.
              if("layout/dialog_view_referral_0".equals(tag)) {
                return new DialogViewReferralBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for dialog_view_referral is invalid. Received: " + tag);
            }
            case 3: {
              if("layout/fragment_about_developer_0".equals(tag)) {
                return new FragmentAboutDeveloperBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_about_developer is invalid. Received: " + tag);
            }
            case 4: {
              if("layout/fragment_article_0".equals(tag)) {
                return new FragmentArticleBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
            }
            case 5: {
              if("layout/fragment_authentication_0".equals(tag)) {
                return new FragmentAuthenticationBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + tag);
            }
            case 6: {
              if("layout/fragment_book_0".equals(tag)) {
                return new FragmentBookBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_book is invalid. Received: " + tag);
            }
            case 7: {
              if("layout/fragment_booked_0".equals(tag)) {
                return new FragmentBookedBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_booked is invalid. Received: " + tag);
            }
            case 8: {
              if("layout/fragment_booking_0".equals(tag)) {
                return new FragmentBookingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_booking is invalid. Received: " + tag);
            }
            case 9: {
              if("layout/fragment_bookings_0".equals(tag)) {
                return new FragmentBookingsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_bookings is invalid. Received: " + tag);
            }
            case 10: {
              if("layout/fragment_cart_0".equals(tag)) {
                return new FragmentCartBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
            }
            case 11: {
              if("layout/fragment_establishments_0".equals(tag)) {
                return new FragmentEstablishmentsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_establishments is invalid. Received: " + tag);
            }
            case 12: {
              if("layout/fragment_faq_0".equals(tag)) {
                return new FragmentFaqBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
            }
            case 13: {
              if("layout/fragment_invite_0".equals(tag)) {
                return new FragmentInviteBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_invite is invalid. Received: " + tag);
            }
            case 14: {
              if("layout/fragment_loyalty_onboarding_0".equals(tag)) {
                return new FragmentLoyaltyOnboardingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_loyalty_onboarding is invalid. Received: " + tag);
            }
            case 15: {
              if("layout/fragment_map_0".equals(tag)) {
                return new FragmentMapBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
            }
            case 16: {
              if("layout/fragment_map_onboarding_0".equals(tag)) {
                return new FragmentMapOnboardingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_map_onboarding is invalid. Received: " + tag);
            }
            case 17: {
              if("layout/fragment_menu_onboarding_0".equals(tag)) {
                return new FragmentMenuOnboardingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_menu_onboarding is invalid. Received: " + tag);
            }
            case 18: {
              if("layout/fragment_news_feed_0".equals(tag)) {
                return new FragmentNewsFeedBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_news_feed is invalid. Received: " + tag);
            }
            case 19: {
              if("layout/fragment_novelty_offers_0".equals(tag)) {
                return new FragmentNoveltyOffersBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_novelty_offers is invalid. Received: " + tag);
            }
            case 20: {
              if("layout/fragment_onboarding_view_pager_0".equals(tag)) {
                return new FragmentOnboardingViewPagerBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_onboarding_view_pager is invalid. Received: " + tag);
            }
            case 21: {
              if("layout/fragment_profile_0".equals(tag)) {
                return new FragmentProfileBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case 22: {
              if("layout/fragment_promotion_0".equals(tag)) {
                return new FragmentPromotionBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_promotion is invalid. Received: " + tag);
            }
            case 23: {
              if("layout/fragment_promotions_onboarding_0".equals(tag)) {
                return new FragmentPromotionsOnboardingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_promotions_onboarding is invalid. Received: " + tag);
            }
            case 24: {
              if("layout/fragment_purchases_0".equals(tag)) {
                return new FragmentPurchasesBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_purchases is invalid. Received: " + tag);
            }
            case 25: {
              if("layout/fragment_push_onboarding_0".equals(tag)) {
                return new FragmentPushOnboardingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_push_onboarding is invalid. Received: " + tag);
            }
            case 26: {
              if("layout/fragment_ranks_0".equals(tag)) {
                return new FragmentRanksBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_ranks is invalid. Received: " + tag);
            }
            case 27: {
              if("layout/fragment_referral_system_onboarding_0".equals(tag)) {
                return new FragmentReferralSystemOnboardingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_referral_system_onboarding is invalid. Received: " + tag);
            }
            case 28: {
              if("layout/fragment_rubric_offers_0".equals(tag)) {
                return new FragmentRubricOffersBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_rubric_offers is invalid. Received: " + tag);
            }
            case 29: {
              if("layout/fragment_shops_0".equals(tag)) {
                // The binding class for fragment_shops is ShopsFragmentBinding, imported from
                // app.databinding rather than from the package most of its neighbours use. The tag
                // still follows the layout name, so search by local id or tag, not by class name,
                // when tracing this layout.
                return new ShopsFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_shops is invalid. Received: " + tag);
            }
            case 30: {
              if("layout/fragment_sign_in_0".equals(tag)) {
                return new FragmentSignInBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
            }
            case 31: {
              if("layout/fragment_splash_0".equals(tag)) {
                return new FragmentSplashBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            }
            case 32: {
              if("layout/item_append_0".equals(tag)) {
                return new ItemAppendBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_append is invalid. Received: " + tag);
            }
            case 33: {
              if("layout/item_booking_0".equals(tag)) {
                return new ItemBookingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_booking is invalid. Received: " + tag);
            }
            case 34: {
              if("layout/item_cart_0".equals(tag)) {
                return new ItemCartBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
            }
            case 35: {
              if("layout/item_container_body_rank_0".equals(tag)) {
                return new ItemContainerBodyRankBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_container_body_rank is invalid. Received: " + tag);
            }
            case 36: {
              if("layout/item_container_rank_0".equals(tag)) {
                return new ItemContainerRankBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_container_rank is invalid. Received: " + tag);
            }
            case 37: {
              if("layout/item_container_rank_selection_criteria_0".equals(tag)) {
                return new ItemContainerRankSelectionCriteriaBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_container_rank_selection_criteria is invalid. Received: " + tag);
            }
            case 38: {
              if("layout/item_faq_0".equals(tag)) {
                return new ItemFaqBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
            }
            case 39: {
              if("layout/item_html_image_0".equals(tag)) {
                return new ItemHtmlImageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_html_image is invalid. Received: " + tag);
            }
            case 40: {
              if("layout/item_html_text_0".equals(tag)) {
                return new ItemHtmlTextBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_html_text is invalid. Received: " + tag);
            }
            case 41: {
              if("layout/item_html_video_0".equals(tag)) {
                return new ItemHtmlVideoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_html_video is invalid. Received: " + tag);
            }
            case 42: {
              if("layout/item_image_0".equals(tag)) {
                return new ItemImageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
            }
            case 43: {
              if("layout/item_list_separator_date_0".equals(tag)) {
                return new ItemListSeparatorDateBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_list_separator_date is invalid. Received: " + tag);
            }
            case 44: {
              if("layout/item_news_feed_0".equals(tag)) {
                return new ItemNewsFeedBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_news_feed is invalid. Received: " + tag);
            }
            case 45: {
              if("layout/item_news_feed_home_0".equals(tag)) {
                return new ItemNewsFeedHomeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_news_feed_home is invalid. Received: " + tag);
            }
            case 46: {
              if("layout/item_offer_promo_0".equals(tag)) {
                return new ItemOfferPromoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_offer_promo is invalid. Received: " + tag);
            }
            case 47: {
              if("layout/item_order_0".equals(tag)) {
                return new ItemOrderBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
            }
            case 48: {
              if("layout/item_order_promo_0".equals(tag)) {
                return new ItemOrderPromoBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_order_promo is invalid. Received: " + tag);
            }
            case 49: {
              if("layout/item_pre_order_0".equals(tag)) {
                return new ItemPreOrderBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_pre_order is invalid. Received: " + tag);
            }
            // Local id 50 is the last one in bucket 0, since (50 - 1) / 50 = 0. item_rank, the
            // next layout alphabetically, takes 51 and therefore lives in the second inner switch.
            case 50: {
              if("layout/item_promotion_0".equals(tag)) {
                return new ItemPromotionBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_promotion is invalid. Received: " + tag);
            }
          }
          // The inner switch above has a case for every id from 1 to 50, so this break is reached
          // only if an id in that range had no case. Control would then leave the outer switch and
          // return null.
          break;
        }
        // Bucket 1 holds local ids 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1. New
        // layouts up to id 100 go in this inner switch.
        case 1: {
          switch(localizedLayoutId) {
            // Case 51 opens bucket 1 because (51 - 1) / 50 = 1. The cases from 51 to 71 run in
            // numeric order; after that, the labels follow the insertion order of the lookup
            // rather than numeric order.
            case 51: {
              if("layout/item_rank_0".equals(tag)) {
                return new ItemRankBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
            }
            case 52: {
              if("layout/item_shop_pre_order_delivery_price_0".equals(tag)) {
                return new ItemShopPreOrderDeliveryPriceBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_shop_pre_order_delivery_price is invalid. Received: " + tag);
            }
            case 53: {
              if("layout/layout_stub_empty_bookings_0".equals(tag)) {
                return new LayoutStubEmptyBookingsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_empty_bookings is invalid. Received: " + tag);
            }
            case 54: {
              if("layout/layout_stub_empty_cart_0".equals(tag)) {
                return new LayoutStubEmptyCartBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_empty_cart is invalid. Received: " + tag);
            }
            case 55: {
              if("layout/layout_stub_empty_news_feed_0".equals(tag)) {
                return new LayoutStubEmptyNewsFeedBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_empty_news_feed is invalid. Received: " + tag);
            }
            case 56: {
              if("layout/layout_stub_empty_notifications_history_0".equals(tag)) {
                return new LayoutStubEmptyNotificationsHistoryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_empty_notifications_history is invalid. Received: " + tag);
            }
            case 57: {
              if("layout/layout_stub_empty_offers_0".equals(tag)) {
                return new LayoutStubEmptyOffersBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_empty_offers is invalid. Received: " + tag);
            }
            case 58: {
              if("layout/layout_stub_empty_orders_0".equals(tag)) {
                return new LayoutStubEmptyOrdersBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_empty_orders is invalid. Received: " + tag);
            }
            case 59: {
              if("layout/layout_stub_empty_page_0".equals(tag)) {
                return new LayoutStubEmptyPageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_empty_page is invalid. Received: " + tag);
            }
            case 60: {
              if("layout/layout_stub_empty_pre_orders_0".equals(tag)) {
                return new LayoutStubEmptyPreOrdersBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_empty_pre_orders is invalid. Received: " + tag);
            }
            case 61: {
              if("layout/layout_stub_empty_promotions_0".equals(tag)) {
                return new LayoutStubEmptyPromotionsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_empty_promotions is invalid. Received: " + tag);
            }
            case 62: {
              if("layout/layout_stub_empty_transactions_history_0".equals(tag)) {
                return new LayoutStubEmptyTransactionsHistoryBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_empty_transactions_history is invalid. Received: " + tag);
            }
            case 63: {
              if("layout/layout_stub_error_list_0".equals(tag)) {
                return new LayoutStubErrorListBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_error_list is invalid. Received: " + tag);
            }
            case 64: {
              if("layout/layout_stub_error_page_0".equals(tag)) {
                return new LayoutStubErrorPageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_stub_error_page is invalid. Received: " + tag);
            }
            case 65: {
              if("layout/stub_layout_0".equals(tag)) {
                return new StubLayoutBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for stub_layout is invalid. Received: " + tag);
            }
            // Local id 66 ends the alphabetical run from the lookup; the ids from 67 on do not
            // follow layout names.
            case 66: {
              if("layout/view_rating_0".equals(tag)) {
                return new ViewRatingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_rating is invalid. Received: " + tag);
            }
            // item_available builds AvailableItemBinding, whose name puts the words in the
            // opposite order to the layout name. item_radio, item_notification_history,
            // item_offer, fragment_offer and fragment_other below follow the same pattern.
            case 67: {
              if("layout/item_available_0".equals(tag)) {
                return new AvailableItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_available is invalid. Received: " + tag);
            }
            case 68: {
              if("layout/item_radio_0".equals(tag)) {
                return new RadioItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_radio is invalid. Received: " + tag);
            }
            case 69: {
              if("layout/progress_bar_0".equals(tag)) {
                return new ProgressBarBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for progress_bar is invalid. Received: " + tag);
            }
            case 70: {
              if("layout/item_notification_history_0".equals(tag)) {
                return new NotificationHistoryItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_notification_history is invalid. Received: " + tag);
            }
            case 71: {
              if("layout/activity_main_0".equals(tag)) {
                return new ActivityMainBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            // Cases 87 to 90 write the binding class with its full package name instead of relying
            // on an import. If one of these classes moves, the qualified name written here must
            // change.
            case 87: {
              if("layout/fragment_shop_selector_0".equals(tag)) {
                return new app.ui.view.layout.binding.FragmentShopSelectorBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_shop_selector is invalid. Received: " + tag);
            }
            case 88: {
              if("layout/item_shop_0".equals(tag)) {
                return new app.databinding.ShopItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_shop is invalid. Received: " + tag);
            }
            case 89: {
              if("layout/fragment_chains_0".equals(tag)) {
                // fragment_chains constructs ChainsFragmentBindingImpl directly, as
                // pre_order_fragment does in the third bucket, while most other cases construct a
                // class without the Impl suffix.
                return new app.databinding.ChainsFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_chains is invalid. Received: " + tag);
            }
            case 90: {
              if("layout/fragment_promotions_0".equals(tag)) {
                return new app.ui.view.layout.binding.FragmentPromotionsBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_promotions is invalid. Received: " + tag);
            }
            // Java matches case labels by value, so 77 appearing after 90 has no effect on which
            // case runs. It belongs in this inner switch because (77 - 1) / 50 = 1.
            case 77: {
              if("layout/fragment_home_0".equals(tag)) {
                return new FragmentHomeBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case 78: {
              if("layout/fragment_card_0".equals(tag)) {
                return new FragmentCardBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_card is invalid. Received: " + tag);
            }
            case 82: {
              if("layout/item_offer_0".equals(tag)) {
                return new OfferItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_offer is invalid. Received: " + tag);
            }
            case 83: {
              if("layout/fragment_search_offers_0".equals(tag)) {
                return new FragmentSearchOffersBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_search_offers is invalid. Received: " + tag);
            }
            case 84: {
              if("layout/fragment_offer_0".equals(tag)) {
                return new OfferFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_offer is invalid. Received: " + tag);
            }
            // Case 72 sits near the end even though it is numerically right after 71. Moving it
            // into the third bucket's switch would leave fragment_sign_up unbuildable, because (72
            // - 1) / 50 = 1 still sends it here.
            case 72: {
              if("layout/fragment_sign_up_0".equals(tag)) {
                return new FragmentSignUpBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
            }
            // No layout uses 74 to 76, 79 to 81, 85, 86, 91 to 96 or 98 to 100. The lookup never
            // produces those values, so this switch needs no case for them.
            case 97: {
              if("layout/fragment_feedback_0".equals(tag)) {
                return new FragmentFeedbackBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
            }
            // fragment_other, local id 73, is the final case of bucket 1.
            case 73: {
              if("layout/fragment_other_0".equals(tag)) {
                return new OtherFragmentBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_other is invalid. Received: " + tag);
            }
          }
          // Every local id the lookup holds between 51 and 100 has a case above, so this break is
          // reached only if an id in that range lacked one.
          break;
        }
        // Bucket 2 holds local ids 101 to 150.
        case 2: {
          // Only two ids, 105 and 106, fall in this bucket; 101 to 104 and 107 to 150 are not
          // produced by the lookup.
          switch(localizedLayoutId) {
            // Since (105 - 1) / 50 = 2 and (106 - 1) / 50 = 2, both cases here agree with the
            // outer bucket that selected this switch.
            case 105: {
              if("layout/fragment_ordering_0".equals(tag)) {
                return new FragmentOrderingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_ordering is invalid. Received: " + tag);
            }
            case 106: {
              if("layout/pre_order_fragment_0".equals(tag)) {
                // The tag checked here, layout/pre_order_fragment_0, is the same key LayoutTags
                // uses, so getLayoutId maps this tag back to the pre_order_fragment resource id.
                return new PreOrderFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for pre_order_fragment is invalid. Received: " + tag);
            }
          }
          // An id from 101 to 150 with no case here ends in the final return null rather than an
          // exception. So does an id of 151 or more, which matches no outer case at all.
          break;
        }
      }
    }
    // Reached for an unmapped layoutId, and for a mapped id whose bucket or inner case is absent.
    // No exception is thrown on these paths, so a caller sees only null.
    return null;
  }

  /**
   * Returns a list naming the single further mapper this one depends on: the base-adapters mapper
   * from androidx.databinding.
   */
  @Override
  public List<DataBinderMapper> collectDependencies()  {
    // A capacity of 1 matches the single element added, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance is created on every call; nothing in this class keeps or reuses it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Counterpart of getDataBinder for a layout inflated as several root views. A null or empty array returns
   * null before any lookup. For a mapped layout, only the first view's tag is checked, and a null
   * tag throws. No binding is built from a view array here, so every path that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before the lookup. An empty array therefore returns null even for a mapped
    // layoutId, instead of throwing for a missing tag.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in getDataBinder, an unmapped layoutId gives 0 and skips the tag check entirely.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. The tags of the other roots are never read, and a null tag
      // among them causes no error here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string built from "layout/", a layout name and "_0" back to its layout resource id,
   * the reverse of the tag check in getDataBinder. An unknown or null tag returns 0. The first
   * call with a non-null tag triggers LayoutTags' static initializer, because Java initializes a
   * nested class only when one of its static members is first accessed.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but returning early skips the lookup and gives the same 0
    // that an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // The result is a boxed Integer rather than an int, because HashMap.get signals a missing key
    // with null.
    Integer layoutId = LayoutTags.LAYOUT_TAGS.get(tag);
    // The null test must come before unboxing. For a missing key such as layout/unknown_0,
    // layoutId is null and the conditional yields 0, whereas unboxing null directly would throw
    // NullPointerException. A found key returns its resource id, for example fragment_home's id
    // for layout/fragment_home_0.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Names of the variable ids that the layouts bind; the code sets these ids as literals.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids not listed, such as 3, 5, 6 and 7, fall to the default, as does any negative id or one
    // above 9.
    switch (localId) {
      // Id 0 is named _all, the data-binding name for the id that refers to all variables at once.
      case 0: return "_all";
      case 1: return "activity";
      case 2: return "fragment";
      case 4: return "item";
      case 8: return "viewModel";
      case 9: return "progressVisibility";
      // A caller receives null, not an exception, for any id outside the six listed.
      default: return null;
    }
  }

  /**
   * Keys are the exact tag strings that getDataBinder compares against, and values are layout resource ids.
   * Every key here must match getDataBinder's literal character for character, or getLayoutId and
   * getDataBinder disagree about the same view.
   */
  public static class LayoutTags {
    /**
     * An initial capacity of 66 rounds up to 128 buckets, with a resize threshold of 0.75 × 128 =
     * 96, so all 85 entries go in without rehashing.
     */
    public static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(66);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same form the equals checks in getDataBinder
      // expect. Each value is the same resource id used as the key in LAYOUT_ID_LOOKUP.
      LAYOUT_TAGS.put("layout/activity_auth_0", io.uployal.dulindelivery.R.layout.activity_auth);
      // Entries are put in the same order as in LAYOUT_ID_LOOKUP, so the two blocks can be
      // compared line by line; HashMap lookups do not depend on that order. A repeated key would
      // silently replace the earlier value.
      LAYOUT_TAGS.put("layout/dialog_view_referral_0", io.uployal.dulindelivery.R.layout.dialog_view_referral);
      LAYOUT_TAGS.put("layout/fragment_about_developer_0", io.uployal.dulindelivery.R.layout.fragment_about_developer);
      LAYOUT_TAGS.put("layout/fragment_article_0", io.uployal.dulindelivery.R.layout.fragment_article);
      LAYOUT_TAGS.put("layout/fragment_authentication_0", io.uployal.dulindelivery.R.layout.fragment_authentication);
      LAYOUT_TAGS.put("layout/fragment_book_0", io.uployal.dulindelivery.R.layout.fragment_book);
      LAYOUT_TAGS.put("layout/fragment_booked_0", io.uployal.dulindelivery.R.layout.fragment_booked);
      LAYOUT_TAGS.put("layout/fragment_booking_0", io.uployal.dulindelivery.R.layout.fragment_booking);
      LAYOUT_TAGS.put("layout/fragment_bookings_0", io.uployal.dulindelivery.R.layout.fragment_bookings);
      LAYOUT_TAGS.put("layout/fragment_cart_0", io.uployal.dulindelivery.R.layout.fragment_cart);
      LAYOUT_TAGS.put("layout/fragment_establishments_0", io.uployal.dulindelivery.R.layout.fragment_establishments);
      LAYOUT_TAGS.put("layout/fragment_faq_0", io.uployal.dulindelivery.R.layout.fragment_faq);
      LAYOUT_TAGS.put("layout/fragment_invite_0", io.uployal.dulindelivery.R.layout.fragment_invite);
      LAYOUT_TAGS.put("layout/fragment_loyalty_onboarding_0", io.uployal.dulindelivery.R.layout.fragment_loyalty_onboarding);
      LAYOUT_TAGS.put("layout/fragment_map_0", io.uployal.dulindelivery.R.layout.fragment_map);
      LAYOUT_TAGS.put("layout/fragment_map_onboarding_0", io.uployal.dulindelivery.R.layout.fragment_map_onboarding);
      LAYOUT_TAGS.put("layout/fragment_menu_onboarding_0", io.uployal.dulindelivery.R.layout.fragment_menu_onboarding);
      LAYOUT_TAGS.put("layout/fragment_news_feed_0", io.uployal.dulindelivery.R.layout.fragment_news_feed);
      LAYOUT_TAGS.put("layout/fragment_novelty_offers_0", io.uployal.dulindelivery.R.layout.fragment_novelty_offers);
      LAYOUT_TAGS.put("layout/fragment_onboarding_view_pager_0", io.uployal.dulindelivery.R.layout.fragment_onboarding_view_pager);
      LAYOUT_TAGS.put("layout/fragment_profile_0", io.uployal.dulindelivery.R.layout.fragment_profile);
      LAYOUT_TAGS.put("layout/fragment_promotion_0", io.uployal.dulindelivery.R.layout.fragment_promotion);
      LAYOUT_TAGS.put("layout/fragment_promotions_onboarding_0", io.uployal.dulindelivery.R.layout.fragment_promotions_onboarding);
      LAYOUT_TAGS.put("layout/fragment_purchases_0", io.uployal.dulindelivery.R.layout.fragment_purchases);
      LAYOUT_TAGS.put("layout/fragment_push_onboarding_0", io.uployal.dulindelivery.R.layout.fragment_push_onboarding);
      LAYOUT_TAGS.put("layout/fragment_ranks_0", io.uployal.dulindelivery.R.layout.fragment_ranks);
      LAYOUT_TAGS.put("layout/fragment_referral_system_onboarding_0", io.uployal.dulindelivery.R.layout.fragment_referral_system_onboarding);
      LAYOUT_TAGS.put("layout/fragment_rubric_offers_0", io.uployal.dulindelivery.R.layout.fragment_rubric_offers);
      // The key keeps the layout name fragment_shops even though its binding class is
      // ShopsFragmentBinding. Every key in this block is built from a layout name, never from a
      // class name.
      LAYOUT_TAGS.put("layout/fragment_shops_0", io.uployal.dulindelivery.R.layout.fragment_shops);
      LAYOUT_TAGS.put("layout/fragment_sign_in_0", io.uployal.dulindelivery.R.layout.fragment_sign_in);
      LAYOUT_TAGS.put("layout/fragment_splash_0", io.uployal.dulindelivery.R.layout.fragment_splash);
      LAYOUT_TAGS.put("layout/item_append_0", io.uployal.dulindelivery.R.layout.item_append);
      LAYOUT_TAGS.put("layout/item_booking_0", io.uployal.dulindelivery.R.layout.item_booking);
      LAYOUT_TAGS.put("layout/item_cart_0", io.uployal.dulindelivery.R.layout.item_cart);
      LAYOUT_TAGS.put("layout/item_container_body_rank_0", io.uployal.dulindelivery.R.layout.item_container_body_rank);
      LAYOUT_TAGS.put("layout/item_container_rank_0", io.uployal.dulindelivery.R.layout.item_container_rank);
      LAYOUT_TAGS.put("layout/item_container_rank_selection_criteria_0", io.uployal.dulindelivery.R.layout.item_container_rank_selection_criteria);
      LAYOUT_TAGS.put("layout/item_faq_0", io.uployal.dulindelivery.R.layout.item_faq);
      LAYOUT_TAGS.put("layout/item_html_image_0", io.uployal.dulindelivery.R.layout.item_html_image);
      LAYOUT_TAGS.put("layout/item_html_text_0", io.uployal.dulindelivery.R.layout.item_html_text);
      LAYOUT_TAGS.put("layout/item_html_video_0", io.uployal.dulindelivery.R.layout.item_html_video);
      LAYOUT_TAGS.put("layout/item_image_0", io.uployal.dulindelivery.R.layout.item_image);
      LAYOUT_TAGS.put("layout/item_list_separator_date_0", io.uployal.dulindelivery.R.layout.item_list_separator_date);
      LAYOUT_TAGS.put("layout/item_news_feed_0", io.uployal.dulindelivery.R.layout.item_news_feed);
      LAYOUT_TAGS.put("layout/item_news_feed_home_0", io.uployal.dulindelivery.R.layout.item_news_feed_home);
      LAYOUT_TAGS.put("layout/item_offer_promo_0", io.uployal.dulindelivery.R.layout.item_offer_promo);
      LAYOUT_TAGS.put("layout/item_order_0", io.uployal.dulindelivery.R.layout.item_order);
      LAYOUT_TAGS.put("layout/item_order_promo_0", io.uployal.dulindelivery.R.layout.item_order_promo);
      LAYOUT_TAGS.put("layout/item_pre_order_0", io.uployal.dulindelivery.R.layout.item_pre_order);
      LAYOUT_TAGS.put("layout/item_promotion_0", io.uployal.dulindelivery.R.layout.item_promotion);
      LAYOUT_TAGS.put("layout/item_rank_0", io.uployal.dulindelivery.R.layout.item_rank);
      LAYOUT_TAGS.put("layout/item_shop_pre_order_delivery_price_0", io.uployal.dulindelivery.R.layout.item_shop_pre_order_delivery_price);
      LAYOUT_TAGS.put("layout/layout_stub_empty_bookings_0", io.uployal.dulindelivery.R.layout.layout_stub_empty_bookings);
      LAYOUT_TAGS.put("layout/layout_stub_empty_cart_0", io.uployal.dulindelivery.R.layout.layout_stub_empty_cart);
      LAYOUT_TAGS.put("layout/layout_stub_empty_news_feed_0", io.uployal.dulindelivery.R.layout.layout_stub_empty_news_feed);
      LAYOUT_TAGS.put("layout/layout_stub_empty_notifications_history_0", io.uployal.dulindelivery.R.layout.layout_stub_empty_notifications_history);
      LAYOUT_TAGS.put("layout/layout_stub_empty_offers_0", io.uployal.dulindelivery.R.layout.layout_stub_empty_offers);
      LAYOUT_TAGS.put("layout/layout_stub_empty_orders_0", io.uployal.dulindelivery.R.layout.layout_stub_empty_orders);
      LAYOUT_TAGS.put("layout/layout_stub_empty_page_0", io.uployal.dulindelivery.R.layout.layout_stub_empty_page);
      LAYOUT_TAGS.put("layout/layout_stub_empty_pre_orders_0", io.uployal.dulindelivery.R.layout.layout_stub_empty_pre_orders);
      LAYOUT_TAGS.put("layout/layout_stub_empty_promotions_0", io.uployal.dulindelivery.R.layout.layout_stub_empty_promotions);
      LAYOUT_TAGS.put("layout/layout_stub_empty_transactions_history_0", io.uployal.dulindelivery.R.layout.layout_stub_empty_transactions_history);
      LAYOUT_TAGS.put("layout/layout_stub_error_list_0", io.uployal.dulindelivery.R.layout.layout_stub_error_list);
      LAYOUT_TAGS.put("layout/layout_stub_error_page_0", io.uployal.dulindelivery.R.layout.layout_stub_error_page);
      LAYOUT_TAGS.put("layout/stub_layout_0", io.uployal.dulindelivery.R.layout.stub_layout);
      LAYOUT_TAGS.put("layout/view_rating_0", io.uployal.dulindelivery.R.layout.view_rating);
      // From item_available on, keys follow the lookup's insertion order rather than alphabetical
      // order. The values are resource ids, not local ids, so the jumps among local ids do not
      // show up here.
      LAYOUT_TAGS.put("layout/item_available_0", io.uployal.dulindelivery.R.layout.item_available);
      LAYOUT_TAGS.put("layout/item_radio_0", io.uployal.dulindelivery.R.layout.item_radio);
      LAYOUT_TAGS.put("layout/progress_bar_0", io.uployal.dulindelivery.R.layout.progress_bar);
      LAYOUT_TAGS.put("layout/item_notification_history_0", io.uployal.dulindelivery.R.layout.item_notification_history);
      LAYOUT_TAGS.put("layout/activity_main_0", io.uployal.dulindelivery.R.layout.activity_main);
      LAYOUT_TAGS.put("layout/fragment_shop_selector_0", io.uployal.dulindelivery.R.layout.fragment_shop_selector);
      LAYOUT_TAGS.put("layout/item_shop_0", io.uployal.dulindelivery.R.layout.item_shop);
      LAYOUT_TAGS.put("layout/fragment_chains_0", io.uployal.dulindelivery.R.layout.fragment_chains);
      LAYOUT_TAGS.put("layout/fragment_promotions_0", io.uployal.dulindelivery.R.layout.fragment_promotions);
      LAYOUT_TAGS.put("layout/fragment_home_0", io.uployal.dulindelivery.R.layout.fragment_home);
      LAYOUT_TAGS.put("layout/fragment_card_0", io.uployal.dulindelivery.R.layout.fragment_card);
      LAYOUT_TAGS.put("layout/item_offer_0", io.uployal.dulindelivery.R.layout.item_offer);
      LAYOUT_TAGS.put("layout/fragment_search_offers_0", io.uployal.dulindelivery.R.layout.fragment_search_offers);
      LAYOUT_TAGS.put("layout/fragment_offer_0", io.uployal.dulindelivery.R.layout.fragment_offer);
      LAYOUT_TAGS.put("layout/fragment_sign_up_0", io.uployal.dulindelivery.R.layout.fragment_sign_up);
      LAYOUT_TAGS.put("layout/fragment_feedback_0", io.uployal.dulindelivery.R.layout.fragment_feedback);
      // fragment_ordering's tag resolves to its resource id here, and that id maps to local id 105
      // in the other table. This map is flat, so a tag whose layout sits in the third bucket is
      // handled by getLayoutId exactly like any other.
      LAYOUT_TAGS.put("layout/fragment_ordering_0", io.uployal.dulindelivery.R.layout.fragment_ordering);
      LAYOUT_TAGS.put("layout/pre_order_fragment_0", io.uployal.dulindelivery.R.layout.pre_order_fragment);
      // The final entry matches fragment_other, which is put last in LAYOUT_ID_LOOKUP with local
      // id 73.
      LAYOUT_TAGS.put("layout/fragment_other_0", io.uployal.dulindelivery.R.layout.fragment_other);
    }
  }
}
