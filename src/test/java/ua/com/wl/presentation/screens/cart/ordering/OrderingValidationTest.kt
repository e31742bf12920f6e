package ua.com.wl.presentation.screens.cart.ordering

import app.shared.core.domain.data.db.entities.embedded.preorder.PreOrderInfo
import io.uployal.dulindelivery.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import testing.waitUntil
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType

/** Each check of submit gets an input that fails it: the alert is shown and no pre-order is made. */
@RunWith(RobolectricTestRunner::class)
class OrderingValidationTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
        // Open all day, so only the check under test can fail.
        standIn.shops.first().addProperty("open_time", "00:00")
        standIn.shops.first().addProperty("close_time", "23:59")
    }

    @After
    fun stop() = standIn.stop()

    /** Submits [params] for the cart of [cart] and answers the alert shown. */
    private fun submitted(params: PreOrderInfo, cart: Map<Int, Int> = mapOf(101 to 3), before: () -> Unit = {}): Pair<OrderingScreen, String> {
        before()
        val screen = OrderingScreen(standIn, cart)
        // Overwrites the saved shop's pre-order info, skipping the screen's controls, so any
        // combination of fields can be submitted.
        runBlocking { screen.component.shopsInteractor.saveShop(screen.viewModel.shop.value!!.apply { preOrderInfo = params }) }
        screen.submit()
        val alert = screen.alert()
        // The alert must also be on screen as a dialog.
        waitUntil { screen.fragment.dialog?.isShowing == true }
        // A failed check posts nothing.
        assertTrue(standIn.preOrders.isEmpty())
        return screen to alert.message
    }

    /**
     * Takeaway at 12:00 with no date. Tests add a date with copy() where they need one.
     */
    private val takeaway = PreOrderInfo(deliveryType = PreOrderDeliveryType.TAKEAWAY, time = "12:00")

    @Test
    fun missingDate() {
        val (screen, message) = submitted(takeaway)
        assertEquals(screen.string(R.string.ordering_alert_message_date_time_require), message)
    }

    @Test
    fun noTimeChosen() {
        // Neither date nor time is set.
        val (screen, message) = submitted(PreOrderInfo(deliveryType = PreOrderDeliveryType.TAKEAWAY))
        assertEquals(screen.string(R.string.ordering_alert_message_date_time_require), message)
    }

    @Test
    fun tooEarly() {
        // Yesterday at 12:00 is already past. The message is formatted with "30 minutes".
        val (screen, message) = submitted(takeaway.copy(date = OrderingScreen.day(-1)))
        assertEquals(screen.string(R.string.ordering_alert_message_date_time_is_less_than_required, "30 minutes"), message)
    }

    @Test
    fun tooLate() {
        // Three days ahead is later than 2880 minutes, which is 48 hours.
        val (screen, message) = submitted(takeaway.copy(date = OrderingScreen.day(3)))
        assertEquals(screen.string(R.string.ordering_alert_message_date_time_is_greater_than_required, "2880 minutes"), message)
    }

    @Test
    fun outsideWorkingHours() {
        // Closing the shop at 00:01 puts 12:00 tomorrow outside the 00:00–00:01 opening hours.
        val (screen, message) = submitted(takeaway.copy(date = OrderingScreen.day(1))) {
            standIn.shops.first().addProperty("close_time", "00:01")
        }
        assertEquals(screen.string(R.string.ordering_alert_message_shop_work_schedule, "Open from 00:00 to 00:01"), message)
    }

    @Test
    fun deliveryBelowTheMinimalAmount() {
        val delivery = takeaway.copy(deliveryType = PreOrderDeliveryType.DELIVERY, date = OrderingScreen.day(1))
        // Delivery with a 2 × 50 = 100 cart, which is below the 150.00 minimum named in the
        // message.
        val (screen, message) = submitted(delivery, cart = mapOf(101 to 2))
        assertEquals(screen.string(R.string.ordering_alert_message_minimal_total_price_required, "150.00"), message)
    }
}
