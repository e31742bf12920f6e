/*
 * Robolectric tests of the rubrics screen's shop header and cart bar, run against a
 * BackendStandIn. openRubrics navigates there with a shop id and waits until the content layout is
 * visible. The first test adds to offersCache directly, follows the cart bar into ordering and
 * comes back. The second marks a shop not for sale and checks that the chips are hidden and that
 * the schedule text is right. The activity field is set only by openRubrics, so openRubrics must
 * run before the field is read.
 */
package ua.com.wl.presentation.screens.offers

import android.view.View
import app.offers.rubrics.rubric.observers.RubricOffersFragment
import app.ui.view.layout.binding.FragmentRubricOffersBinding
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import testing.waitUntil
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment
import java.util.Calendar

/** The rubrics screen's shop header and cart bar, bound by ShopsFragmentBinding. */
@RunWith(RobolectricTestRunner::class)
class RubricsHeaderTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * This is lateinit, so reading it before openRubrics throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    private fun openRubrics(shopId: Int): RubricsFragment {
        activity = openScreen(standIn, R.id.rubricsFragment, shopId = shopId)
        val fragment = activity.currentScreen() as RubricsFragment
        waitUntil { fragment.binding.contentLayout.visibility == View.VISIBLE }
        return fragment
    }

    @Test
    fun headerShowsTheShopAndTheCartBarFollowsTheCartAndOpensItsOrdering() {
        // Shop 1's description comes from this seed edit, which is made before the screen loads
        // its header.
        standIn.shops.first { it["id"].asInt == 1 }.addProperty("description", "Bakery and coffee")
        val binding = openRubrics(1).binding
        assertEquals("Dulin on Khreshchatyk", binding.shopNameText.text.toString())
        assertEquals("Bakery and coffee", binding.shopDescriptionText.text.toString())
        assertEquals("Open round the clock", binding.shopScheduleText.text.toString())
        assertEquals(View.VISIBLE, binding.deliveryChip.visibility)
        assertEquals(View.VISIBLE, binding.pickupChip.visibility)
        assertEquals(View.GONE, binding.progressBar.visibility)
        // With the cart still empty, the cart bar is gone.
        assertEquals(View.GONE, binding.cartContainer.visibility)

        // Two increments of offer 101 at 45.00 each give a count of 2 and a price of 2 × 45.00 =
        // 90.00 UAH, and the bar appears.
        app().component.offersCache.increment(101, "45.00")
        app().component.offersCache.increment(101, "45.00")
        waitUntil { binding.cartContainer.visibility == View.VISIBLE }
        assertEquals("In the cart: 2", binding.cartCountText.text.toString())
        assertEquals("90.00 UAH", binding.cartPriceText.text.toString())

        binding.cartLayout.performClick()
        // The ordering view model loads its cart items after navigation, so the wait covers both
        // the screen change and a list that is not empty.
        waitUntil { (activity.currentScreen() as? OrderingFragment)?.viewModel?.cartItems?.value?.isNotEmpty() == true }
        val ordering = (activity.currentScreen() as OrderingFragment).viewModel!!
        // The two increments of the same offer appear as one line for offer 101 with a quantity of
        // 2.
        assertEquals(listOf(101 to 2), ordering.cartItems.value!!.map { it.offerId to it.quantity })

        // Back shows the menu again, its rubric tabs and the cart's count.
        activity.onBackPressedDispatcher.onBackPressed()
        // Elvis binds tighter than the comparison, so this reads as (… ?: 0) > 0, and a missing
        // fragment or binding counts as zero tabs.
        waitUntil { (activity.currentScreen() as? RubricsFragment)?.binding?.tabLayout?.tabCount ?: 0 > 0 }
        // The first rubric page is looked up by its tag f0 in the rubrics screen's child fragment
        // manager.
        val page = (activity.currentScreen() as RubricsFragment).childFragmentManager.findFragmentByTag("f0") as RubricOffersFragment
        waitUntil { (page.binding as FragmentRubricOffersBinding).recyclerView.offerNames().isNotEmpty() }
        assertEquals("In the cart: 2", binding.cartCountText.text.toString())
    }

    @Test
    fun aShopThatDoesNotSellHasNoChipsAndItsHoursOfToday() {
        // Shop 2 is marked not for sale before the screen opens, so the header loads with both
        // chips hidden.
        standIn.shops.first { it["id"].asInt == 2 }.addProperty("for_sale", false)
        val binding = openRubrics(2).binding
        assertEquals("Dulin on Podil", binding.shopNameText.text.toString())
        assertEquals(View.GONE, binding.shopDescriptionText.visibility)
        assertEquals(View.GONE, binding.deliveryChip.visibility)
        assertEquals(View.GONE, binding.pickupChip.visibility)
        // The expected schedule depends on today's weekday as the JVM sees it: Saturday or Sunday
        // expects the Sat–Sun line, and any other day expects the Mon–Fri line.
        val weekend = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) in listOf(Calendar.SATURDAY, Calendar.SUNDAY)
        assertEquals(if (weekend) "Sat–Sun 00:00 - 00:00" else "Mon–Fri 00:00 - 00:00", binding.shopScheduleText.text.toString())
    }
}
