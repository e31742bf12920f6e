package ua.com.wl.presentation.screens.offers

import android.os.Looper
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import testing.waitUntil
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NoveltyOffersTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    private fun openNovelties(shopId: Int = 1, rows: Int = 3): NoveltyOffersFragment {
        val activity = openScreen(standIn, R.id.noveltyOffersFragment, shopId = shopId)
        val fragment = activity.currentScreen() as NoveltyOffersFragment
        // Waits until the expected number of rows is laid out; shop 1 shows 3 by default.
        waitUntil { fragment.binding.recyclerView.childCount == rows }
        return fragment
    }

    private fun tap(fragment: NoveltyOffersFragment, row: Int, button: Int) {
        fragment.binding.recyclerView.getChildAt(row).findViewById<android.view.View>(button).performClick()
        // Idles the main looper for a second, so work posted by the click runs before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun showsTheSelectedShopsNovelties() {
        val fragment = openNovelties()
        assertEquals(listOf("Croissant", "Cinnamon roll", "Cappuccino"), fragment.binding.recyclerView.offerNames())
    }

    @Test
    fun countersFillTheCartAndNeverGoBelowZero() {
        val fragment = openNovelties()
        val cart = app().component.offersCache
        tap(fragment, 0, R.id.inc_text_view)
        tap(fragment, 0, R.id.inc_text_view)
        // Two increments on row 0 give offer 101 a count of 2.
        assertEquals(2, cart.count(101))
        assertEquals("2", fragment.binding.recyclerView.getChildAt(0).findViewById<android.widget.TextView>(R.id.count_text_view).text)
        // Three decrements from 2 stop at 0 rather than going negative.
        repeat(3) { tap(fragment, 0, R.id.dec_text_view) }
        assertEquals(0, cart.count(101))
        // At zero the offer's entry is removed from the cart map entirely.
        assertNull(cart.cart.value[101])
        // Rebinds the rows after removal, so row 0 is tapped in its refreshed state.
        fragment.adapter.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(fragment, 0, R.id.inc_text_view)
        assertEquals(1, cart.count(101))
    }

    @Test
    fun closedShopWarnsOnceOnThePreOrder() {
        // Shop 2 shows a single novelty row.
        val fragment = openNovelties(shopId = 2, rows = 1)
        tap(fragment, 0, R.id.inc_text_view)
        // The first increment for the closed shop shows one warning dialog.
        waitUntil { ShadowDialog.getShownDialogs().size == 1 }
        tap(fragment, 0, R.id.inc_text_view)
        // The second increment is still counted for offer 201.
        waitUntil { app().component.offersCache.count(201) == 2 }
        // Still only one dialog: the warning does not repeat.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun pullToRefreshReloadsTheList() {
        val fragment = openNovelties()
        standIn.offers.first { it["id"].asInt == 103 }.addProperty("is_novelty", true)
        fragment.binding.refreshLayout.isRefreshing = true
        // Reads the private mListener field by reflection and calls its refresh directly, as a
        // pull would.
        fragment.binding.refreshLayout.javaClass.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(fragment.binding.refreshLayout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // Both the fourth row and the spinner turning off are awaited.
        waitUntil { fragment.binding.recyclerView.childCount == 4 && !fragment.binding.refreshLayout.isRefreshing }
    }
}
