/*
 * Robolectric tests of offer search, which is opened from the top bar menu of the rubrics screen.
 * openSearch waits for the shop to load, fires the menu item and checks that the shop id reached
 * the arguments. It then returns the fragment together with the SearchView, which lives in the
 * activity's top bar. The tests type queries into that view and read the fragment's recycler to
 * check the three-character minimum, opening an offer and coming back, the plus and minus buttons
 * against offersCache, and a closed shop warning only once.
 */
package ua.com.wl.presentation.screens.offers

import android.os.Looper
import androidx.appcompat.widget.SearchView
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchOffersTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    /** Opens the search from the offers tab's top bar, and the search field the top bar then holds. */
    private fun openSearch(shopId: Int = 1): Pair<SearchOffersFragment, SearchView> {
        val activity = openScreen(standIn, R.id.rubricsFragment, shopId = shopId)
        // The menu action runs only after the rubrics view model holds a shop.
        waitUntil { (activity.currentScreen() as RubricsFragment).viewModel.shop.value != null }
        activity.binding.topBar.menu.performIdentifierAction(R.id.searchOffersFragment, 0)
        waitUntil { activity.currentScreen() is SearchOffersFragment }
        // The search's arguments must carry the same shop id that openScreen chose.
        assertEquals(shopId, activity.navController.currentBackStackEntry!!.arguments!!.getInt("shop_id"))
        val fragment = activity.currentScreen() as SearchOffersFragment
        // The SearchView is the action view of the activity's action_offer_search item, not part
        // of the fragment.
        return fragment to activity.searchItem().actionView as SearchView
    }

    private fun MainActivity.searchItem() = binding.topBar.menu.findItem(R.id.action_offer_search)

    @Test
    fun anOfferTapOpensItAndClosingTheSearchReturnsToRubrics() {
        val (fragment, searchView) = openSearch()
        // setQuery with submit set to false only changes the text, yet results are expected
        // anyway.
        searchView.setQuery("lemon", false)
        waitUntil { fragment.binding.recycler.childCount == 1 }
        fragment.binding.recycler.getChildAt(0).performClick()
        val navController = fragment.requireActivity().navController
        waitUntil { navController.currentDestination?.id == R.id.offerFragment }
        // The single match for lemon opens offer 105.
        assertEquals(105, navController.currentBackStackEntry!!.arguments!!.getInt("offer_id"))
        navController.popBackStack()
        waitUntil { navController.currentDestination?.id == R.id.searchOffersFragment }
        // the search shown again is in the top bar again; closing it returns to the rubrics
        val activity = fragment.requireActivity() as MainActivity
        waitUntil { activity.searchItem()?.isActionViewExpanded == true }
        activity.searchItem().collapseActionView()
        waitUntil { navController.currentDestination?.id == R.id.rubricsFragment }
    }

    /**
     * Runs the main looper's tasks that are due within the given seconds, one by default.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun queriesOfThreeCharactersShowTheShopsMatchingOffers() {
        val (fragment, searchView) = openSearch()
        searchView.setQuery("cr", false)
        // Idling, then a real 300 ms sleep, then idling again gives both looper-delayed and
        // clock-delayed work time to pass the two-character query on before the checks.
        idle()
        Thread.sleep(300)
        idle()
        assertEquals(0, fragment.binding.recycler.childCount)
        assertEquals(null, fragment.viewModel.searchQuery.value)
        // The third character lets the query through, and cro matches only Croissant.
        searchView.setQuery("cro", false)
        waitUntil { fragment.binding.recycler.offerNames() == listOf("Croissant") }
        // Submitting with true runs the search at once; roll matches only Cinnamon roll.
        searchView.setQuery("roll", true)
        waitUntil { fragment.binding.recycler.offerNames() == listOf("Cinnamon roll") }
    }

    @Test
    fun plusAndMinusChangeTheCart() {
        val (fragment, searchView) = openSearch()
        searchView.setQuery("lemon", false)
        waitUntil { fragment.binding.recycler.childCount == 1 }
        val row = fragment.binding.recycler.getChildAt(0)
        row.findViewById<android.view.View>(R.id.inc_text_view).performClick()
        // Each tap is followed by an idle so its handling ends before the count is read: 0 → 1
        // after plus and 1 → 0 after minus.
        idle()
        assertEquals(1, app().component.offersCache.count(105))
        row.findViewById<android.view.View>(R.id.dec_text_view).performClick()
        idle()
        assertEquals(0, app().component.offersCache.count(105))
    }

    @Test
    fun aClosedShopWarnsOnceOnThePreOrder() {
        // Shop 2 is the closed shop, and latte matches a single offer, 202.
        val (fragment, searchView) = openSearch(shopId = 2)
        searchView.setQuery("latte", false)
        waitUntil { fragment.binding.recycler.childCount == 1 }
        val plus = fragment.binding.recycler.getChildAt(0).findViewById<android.view.View>(R.id.inc_text_view)
        plus.performClick()
        // The first plus both shows one dialog and adds a unit, bringing the count to 1.
        waitUntil { ShadowDialog.getShownDialogs().size == 1 && app().component.offersCache.count(202) == 1 }
        // the second tap comes after the plus button's throttle of 300 ms
        idle()
        plus.performClick()
        waitUntil { app().component.offersCache.count(202) == 2 }
        idle()
        // The second tap raises the count to 2 while the number of shown dialogs stays at 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
