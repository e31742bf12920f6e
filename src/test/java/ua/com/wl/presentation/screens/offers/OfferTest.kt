/*
 * Robolectric tests of the offer screen, each run against a BackendStandIn that is started before
 * the test and stopped after it. Each test edits the server's seed objects where its case needs
 * it, reaches an OfferFragment through openScreen, and waits on that fragment's binding before
 * asserting anything. The novelty case arrives at the offer by tapping a list row, then checks the
 * navigation arguments and the offersCache count. The other cases navigate straight to
 * offerFragment with a Bundle holding offer_id, so their seed edits must come before openScreen
 * for the first load to see them.
 */
package ua.com.wl.presentation.screens.offers

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.offer.OfferFragment
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment
import ua.com.wl.presentation.views.custom.overlap_layout.listener.OverlapAnimationListener

@RunWith(RobolectricTestRunner::class)
class OfferTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * server, which start and stop bracket.
     */
    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Reads binding only once OfferFragment is the current screen and has a view, because binding
     * cannot be read before the view exists; the cast in the return holds only after this wait.
     */
    private fun MainActivity.offerScreen(): OfferFragment {
        waitUntil { currentScreen() is OfferFragment && (currentScreen() as OfferFragment).view != null }
        return currentScreen() as OfferFragment
    }

    @Test
    fun aTappedNoveltyOpensItsOfferWithTheCartBlock() {
        val activity = openScreen(standIn, R.id.noveltyOffersFragment)
        val list = (activity.currentScreen() as NoveltyOffersFragment).binding.recyclerView
        // The novelty list is expected to lay out three rows from the seed before the first row is
        // tapped.
        waitUntil { list.childCount == 3 }
        list.getChildAt(0).performClick()
        val offer = activity.offerScreen()
        // The tapped row passed offer 101 from shop 1 with both cart and pre-order enabled, and
        // the back stack entry's arguments hold exactly that.
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf(101, 1, true, true), listOf(args.getInt("offer_id"), args.getInt("shop_id"),
            args.getBoolean("is_cart_enabled"), args.getBoolean("is_pre_order_allowed")))
        // The content becomes visible only after the offer has loaded, so the texts are read after
        // this wait.
        waitUntil { offer.binding.contentScrollView.visibility == View.VISIBLE }
        assertEquals("Croissant", offer.binding.nameText.text)
        assertEquals("45.00 UAH", offer.binding.currentPriceText.text)
        waitUntil { offer.binding.cartLayout.visibility == View.VISIBLE }
        // One tap on the cart button adds one unit, which shows as "1" on screen and as a count of
        // 1 for offer 101 in offersCache.
        offer.binding.cartButtonText.performClick()
        waitUntil { offer.binding.preOrderCountText.text == "1" }
        assertEquals(1, app().component.offersCache.count(101))
    }

    @Test
    fun anOfferWithBonusesAndNoOldPriceShowsItsActions() {
        // addProperty changes what the server returns for offer 101 from then on, so the edit has
        // to run before the screen is opened.
        standIn.offers.first { it["id"].asInt == 101 }.addProperty("bonuses", 10)
        val activity = openScreen(standIn, R.id.offerFragment, android.os.Bundle().apply { putInt("offer_id", 101) })
        val offer = activity.offerScreen()
        waitUntil { offer.binding.nameText.text == "Croissant" }
        assertEquals(View.VISIBLE, offer.binding.buttonsLayout.visibility)
    }

    @Test
    fun anOfferThatFailsToLoadShowsTheErrorAndRetries() {
        // The load of offer 999 is expected to fail, so the error stub shows while the cart stays
        // gone.
        val activity = openScreen(standIn, R.id.offerFragment, android.os.Bundle().apply { putInt("offer_id", 999) })
        val offer = activity.offerScreen()
        waitUntil { offer.binding.layoutStubError.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, offer.binding.cartLayout.visibility)
        // Giving offer 103 the id 999 makes the next request succeed, so the offer appears (as Rye
        // bread) only after the retry button reloads it.
        standIn.offers.first { it["id"].asInt == 103 }.addProperty("id", 999)
        offer.binding.layoutStubError.retryButton.performClick()
        waitUntil { offer.binding.contentScrollView.visibility == View.VISIBLE }
        assertEquals("Rye bread", offer.binding.nameText.text)
    }

    @Test
    fun anOfferOfAShopThatDoesNotSellCanNotBeOrdered() {
        // Shop 1 is marked not for sale while the arguments still enable cart and pre-order, so
        // the screen has to hide the cart because of the shop's flag and not because of the
        // arguments.
        standIn.shops.first { it["id"].asInt == 1 }.addProperty("for_sale", false)
        val activity = openScreen(standIn, R.id.offerFragment, android.os.Bundle().apply {
            putInt("offer_id", 102)
            putInt("shop_id", 1)
            putBoolean("is_cart_enabled", true)
            putBoolean("is_pre_order_allowed", true)
        })
        val offer = activity.offerScreen()
        // toString is needed because a CharSequence equals a String only when it is itself a
        // String.
        waitUntil { offer.binding.nameText.text.toString() == "Cinnamon roll" }
        assertEquals(View.VISIBLE, offer.binding.notOrderableText.visibility)
        assertEquals(View.GONE, offer.binding.cartLayout.visibility)
        assertEquals(View.GONE, offer.binding.unavailableLayout.visibility)
    }

    @Test
    fun anOfferPromotionSlidesInWithItsText() {
        // A CASH_BACK promotion with text 5% is expected to show as "Cash back 5%", with the
        // discount text gone.
        standIn.offers.first { it["id"].asInt == 101 }.apply {
            addProperty("has_promotions", true)
            addProperty("promotions_hidden", false)
            addProperty("promotion_type", "CASH_BACK")
            addProperty("promotion_text", "5%")
        }
        val activity = openScreen(standIn, R.id.offerFragment, android.os.Bundle().apply { putInt("offer_id", 101) })
        val offer = activity.offerScreen()
        waitUntil { offer.binding.promotionsLayout.visibility == View.VISIBLE }
        assertEquals("Cash back 5%", offer.binding.cashBackText.text.toString())
        assertEquals(View.GONE, offer.binding.discountText.visibility)
        val promotions = offer.binding.promotionsLayout
        // The wait lasts until the layout's playTime reaches 300 and the animated view is back at
        // a translationY of 0, so the slide has ended.
        waitUntil { promotions.playTime >= 300 && promotions.animatedView.translationY == 0f }
        // an overlap layout slides only from its sides
        promotions.gravity = Gravity.CENTER
        // With CENTER gravity, one update from an unstarted ofInt(0, 1) animator is enough to make
        // the listener throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            OverlapAnimationListener(promotions).onAnimationUpdate(ValueAnimator.ofInt(0, 1))
        }
    }
}
