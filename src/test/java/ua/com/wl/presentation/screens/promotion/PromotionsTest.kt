package ua.com.wl.presentation.screens.promotion

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.promotion.fragment.PromotionRefreshListener
import com.google.gson.JsonObject
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.data.api.responses.embedded.promotion.PromotionTypeEnum
import ua.com.wl.presentation.screens.offers.app
import ua.com.wl.presentation.screens.offers.currentScreen
import ua.com.wl.presentation.screens.offers.offerNames
import ua.com.wl.presentation.screens.offers.openScreen
import ua.com.wl.presentation.screens.promotions.PromotionsFragment
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PromotionsTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    private fun openList(): PromotionsFragment {
        val fragment = openScreen(standIn, R.id.promotions).currentScreen() as PromotionsFragment
        // Two rows: the shop's two promotions, whose titles are checked below.
        waitUntil { fragment.binding.recyclerView.childCount == 2 }
        return fragment
    }

    /**
     * Reads the paging adapter's loaded items, not the rows laid out on screen.
     */
    private fun PromotionsFragment.titles() = promotionsAdapter.snapshot().items.map { it.title }

    private fun openPromotion(id: Int, offers: Int = 0, shopId: Int = 1): PromotionFragment {
        val fragment = openScreen(standIn, R.id.promotionFragment, PromoArgs(id, shopId, true, true).arguments, shopId)
            .currentScreen() as PromotionFragment
        waitUntil { fragment.binding.offersRecyclerView.childCount == offers && fragment.binding.titleTextView.text.isNotEmpty() }
        return fragment
    }

    /**
     * Sets the result the way a filter screen would. Once the key is removed, the list has taken
     * the filter.
     */
    private fun filter(fragment: PromotionsFragment, type: PromotionTypeEnum) {
        val entry = fragment.requireActivity().navController.currentBackStackEntry!!
        entry.savedStateHandle["promotion_filter"] = PromotionsFilter(type)
        waitUntil { !entry.savedStateHandle.contains("promotion_filter") }
    }

    private fun tap(view: View) {
        view.performClick()
        // idleFor moves the main looper's clock one second ahead and runs the tasks due by then,
        // so any work the click posted or delayed has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun listShowsTheShopsPromotionsAndATapOpensOne() {
        val fragment = openList()
        assertEquals(listOf("5% cash back on coffee", "20% off pastry"), fragment.titles())
        assertEquals(View.GONE, fragment.binding.emptyView.visibility)
        // each row shows its image, as the stand-in serves it
        waitUntil { (0..1).all { fragment.binding.recyclerView.getChildAt(it).findViewById<android.widget.ImageView>(R.id.thumb_image_view).drawable != null } }
        tap(fragment.binding.recyclerView.getChildAt(1))
        val activity = fragment.requireActivity() as ua.com.wl.presentation.screens.main.MainActivity
        waitUntil { activity.currentScreen() is PromotionFragment }
        assertEquals(2, activity.navController.currentBackStackEntry!!.arguments!!.getInt("promotion_id"))
    }

    @Test
    fun filterReloadsTheList() {
        val fragment = openList()
        filter(fragment, PromotionTypeEnum.CASH_BACK)
        waitUntil { fragment.titles() == listOf("5% cash back on coffee") && fragment.binding.recyclerView.childCount == 1 }
    }

    @Test
    fun emptyListShowsItsStub() {
        val fragment = openList()
        // None of the shop's promotions has this type.
        filter(fragment, PromotionTypeEnum.RECEIPT_DISCOUNT)
        waitUntil { fragment.binding.emptyView.visibility == View.VISIBLE }
        assertEquals(0, fragment.binding.recyclerView.childCount)
    }

    @Test
    fun promotionShowsItsTextsLinksAndOffers() {
        val fragment = openPromotion(2, offers = 2)
        assertEquals("20% off pastry", fragment.binding.titleTextView.text.toString())
        assertEquals("Croissants and rolls for a fifth less.", fragment.binding.descriptionTextView.text.toString())
        assertEquals(listOf("Croissant", "Cinnamon roll"), fragment.binding.offersRecyclerView.offerNames())
        waitUntil { fragment.binding.linksRecyclerView.childCount == 2 }
        val link = fragment.binding.linksRecyclerView.getChildAt(0) as TextView
        assertEquals("https://example.com/promotions/2/terms", link.text.toString())
        tap(link)
        // The tap starts an activity whose intent data is the link itself.
        assertEquals("https://example.com/promotions/2/terms",
            shadowOf(app()).nextStartedActivity.dataString)
        assertEquals(View.GONE, fragment.binding.stateLayout.visibility)
    }

    @Test
    fun preOrderCountersFillTheCartAndShowTheCart() {
        val fragment = openPromotion(1, offers = 1)
        val row = fragment.binding.offersRecyclerView.getChildAt(0)
        // Each counter tap moves the cached count under 104 by one. The cart shows at 1 and hides
        // again at 0.
        tap(row.findViewById(R.id.inc_text_view))
        waitUntil { app().component.offersCache.count(104) == 1 && fragment.binding.cartView.visibility == View.VISIBLE }
        tap(row.findViewById(R.id.dec_text_view))
        waitUntil { app().component.offersCache.count(104) == 0 && fragment.binding.cartView.visibility == View.GONE }
    }

    @Test
    fun closedShopWarnsOnceOnThePreOrder() {
        val fragment = openPromotion(3, offers = 1, shopId = 2)
        val row = fragment.binding.offersRecyclerView.getChildAt(0)
        tap(row.findViewById(R.id.inc_text_view))
        // The first tap shows a warning dialog. The second tap adds without another dialog, and
        // the count of 2 shows the first tap was kept as well.
        waitUntil { ShadowDialog.getShownDialogs().size == 1 }
        tap(row.findViewById(R.id.inc_text_view))
        waitUntil { app().component.offersCache.count(202) == 2 }
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun everyPullToRefreshReloadsThePromotion() {
        val fragment = openPromotion(1, offers = 1)
        val promotion = standIn.lists.getValue("promotions").first { it["id"].asInt == 1 }
        for (title in listOf("6% cash back on coffee", "7% cash back on coffee")) {
            promotion.addProperty("title", title)
            // Refreshing is set the way a swipe would set it, then the listener is called
            // directly. Two rounds show that later pulls reload too, each one clearing the
            // spinner.
            fragment.binding.swipeRefreshLayout.isRefreshing = true
            PromotionRefreshListener(fragment).onRefresh()
            waitUntil { fragment.binding.titleTextView.text.toString() == title && !fragment.binding.swipeRefreshLayout.isRefreshing }
        }
    }

    @Test
    fun failedLoadOffersRetryThatLoadsAgain() {
        val fragment = openScreen(standIn, R.id.promotionFragment, PromoArgs(9, 1).arguments).currentScreen() as PromotionFragment
        waitUntil { fragment.binding.retryButton.visibility == View.VISIBLE }
        assertEquals("The promotion could not be loaded", fragment.binding.stateTextView.text.toString())
        // The added promotion has no image_url or offer_ids, so the retry loads the texts and no
        // offers.
        standIn.lists.getValue("promotions").add(JsonObject().apply {
            addProperty("id", 9)
            addProperty("shop_id", 1)
            addProperty("title", "Tea week")
        })
        tap(fragment.binding.retryButton)
        waitUntil { fragment.binding.titleTextView.text.toString() == "Tea week" }
        assertEquals(View.GONE, fragment.binding.stateLayout.visibility)
        assertFalse(fragment.binding.swipeRefreshLayout.isRefreshing)
    }
}
