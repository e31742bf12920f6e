/*
 * Robolectric tests of the rubrics screen, run against a BackendStandIn. The first test reads the
 * first two rubric pages and adds an offer from a row. It then drives
 * RecyclerViewRubricOfferListener by hand to hide and show the activity's bars, and refreshes a
 * page after moving an offer in the seed. The second test moves rubric 3 to another shop to reach
 * the empty state. Pages are found by their tags only after the pager has created them.
 */
package ua.com.wl.presentation.screens.offers

import android.os.Looper
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.offers.rubrics.rubric.observers.RubricOffersFragment
import app.ui.view.layout.binding.FragmentRubricOffersBinding
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import testing.waitUntil
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RecyclerViewRubricOfferListener
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RubricsTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * The tags f0 and f1 name the pages in order; casting to a nullable type gives null while a
     * page does not exist yet.
     */
    private fun RubricsFragment.page(tag: String) =
        childFragmentManager.findFragmentByTag(tag) as RubricOffersFragment?

    private val RubricOffersFragment.list get() = (binding as FragmentRubricOffersBinding).recyclerView

    @Test
    fun showsTheShopRubricsAndTheOffersOfEach() {
        val activity = openScreen(standIn, R.id.rubricsFragment)
        val fragment = activity.currentScreen() as RubricsFragment
        waitUntil { fragment.page("f0")?.list?.childCount == 3 }
        assertEquals("Dulin on Khreshchatyk", fragment.binding.shopNameText.text)
        assertEquals(listOf("Croissant", "Cinnamon roll", "Rye bread"), fragment.page("f0")!!.list.offerNames())
        assertEquals("Drinks", fragment.binding.tabLayout.getTabAt(1)?.text)
        fragment.binding.tabLayout.getTabAt(1)!!.select()
        waitUntil { fragment.page("f1")?.list?.offerNames() == listOf("Cappuccino", "Lemonade") }

        val page = fragment.page("f1")!!
        // The plus button on the first Drinks row adds one unit of offer 104, and the cart bar's
        // count follows it.
        page.list.getChildAt(0).findViewById<View>(R.id.inc_text_view).performClick()
        waitUntil { fragment.binding.cartCountText.text.contains("1") }
        assertEquals(1, app().component.offersCache.count(104))

        // A new listener given a downward scroll of dy 20 hides both of the activity's bars.
        RecyclerViewRubricOfferListener(page).onScrolled(page.list, 0, 20)
        assertFalse(activity.isBottomBarVisible.value!! || activity.isTopBarVisible.value!!)
        // State 0 is RecyclerView.SCROLL_STATE_IDLE; the bars are checked only after the main
        // looper has run two seconds of delayed work.
        RecyclerViewRubricOfferListener(page).onScrollStateChanged(page.list, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isBottomBarVisible.value!! && activity.isTopBarVisible.value!!)

        // Moving offer 105 into rubric 1 takes Lemonade off this page, so only Cappuccino should
        // remain after the reload.
        standIn.offers.first { it["id"].asInt == 105 }.addProperty("rubric_id", 1)
        (page.binding as FragmentRubricOffersBinding).swipeRefresh.isRefreshing = true
        // SwipeRefreshLayout keeps its listener in the private field mListener; reflection reads
        // it from the list's parent and calls onRefresh the way a pull would, after isRefreshing
        // has been set by hand.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(page.list.parent) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // The wait also needs the spinner to stop, so the reload has finished and not just
        // started.
        waitUntil { page.list.offerNames() == listOf("Cappuccino") && !(page.list.parent as SwipeRefreshLayout).isRefreshing }
    }

    @Test
    fun aShopWithoutRubricsShowsTheEmptyState() {
        // Rubric 3 now belongs to shop 99, so shop 2 is expected to show emptyStub with the pager
        // hidden.
        standIn.rubrics.first { it["id"].asInt == 3 }.addProperty("shop_id", 99)
        val fragment = openScreen(standIn, R.id.rubricsFragment, shopId = 2).currentScreen() as RubricsFragment
        waitUntil { fragment.binding.emptyStub!!.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding.viewPager.visibility)
    }
}
