package ua.com.wl.presentation.screens.cart.ordering

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import app.picker.RangeTimePickerDialog
import org.robolectric.shadows.ShadowDialog
import app.screens.cart.ordering.OrderingEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getRecyclerView
import org.robolectric.fakes.RoboMenuItem
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

@RunWith(RobolectricTestRunner::class)
class OrderingFragmentTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
        // Open all day, so that the chosen time is always in the working hours
        standIn.shops.first().addProperty("open_time", "00:00")
        standIn.shops.first().addProperty("close_time", "23:59")
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Sets takeaway, tomorrow at 12:00 and the given payment method. Each step waits until the
     * shop's pre-order info shows it before the next event is sent.
     */
    private fun chooseTakeawayTomorrow(screen: OrderingScreen, paymentMethod: PreOrderPaymentMethod) {
        screen.choose(OrderingEvent.DeliveryTypeSelected("takeaway")) { it.shop.value?.preOrderInfo?.deliveryType == PreOrderDeliveryType.TAKEAWAY }
        screen.choose(OrderingEvent.DateTimeSelected(OrderingScreen.day(1), "12:00")) { it.shop.value?.preOrderInfo?.date == OrderingScreen.day(1) }
        screen.choose(OrderingEvent.PaymentMethodSelected(paymentMethod)) { it.shop.value?.preOrderInfo?.paymentMethod == paymentMethod }
    }

    @Test
    fun submitCreatesThePreOrderOfTheCartAndShowsItCreated() {
        // Offer 101 twice and offer 102 once. OrderingScreen adds every unit at a price of 50.
        val screen = OrderingScreen(standIn, mapOf(101 to 2, 102 to 1))
        chooseTakeawayTomorrow(screen, PreOrderPaymentMethod.CASH)
        // The address row takes the typed address into the pre-order.
        screen.fragment.binding.deliveryAddressContainer.performClick()
        // The address row opens an input dialog, held in fragment.dialog; it must be showing
        // before it is filled.
        waitUntil { screen.fragment.dialog?.isShowing == true }
        screen.fragment.dialog!!.getInputField().setText("Khreshchatyk 1, flat 5")
        // The positive button commits the typed text; the wait below checks that the row shows it.
        screen.fragment.dialog!!.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { screen.fragment.binding.deliveryAddressContainer.text.toString() == "Khreshchatyk 1, flat 5" }
        assertEquals("Khreshchatyk 1, flat 5", screen.viewModel.shop.value?.preOrderInfo?.street)
        screen.submit()
        waitUntil { standIn.preOrders.isNotEmpty() }
        // single() also asserts that exactly one pre-order was posted.
        val stored = standIn.preOrders.single()
        // Shop 1 is the shop OrderingScreen fills the cart for.
        assertEquals(1, stored["shop_id"].asInt)
        assertEquals("takeaway", stored["delivery_type"].asString)
        assertEquals("CASH", stored["payment_method"].asString)
        assertEquals("Khreshchatyk 1, flat 5", stored["street"].asString)
        // Only the part after the first ", " is compared. For example, a subtitle "X, <tomorrow>
        // 12:00" passes whatever X is.
        assertEquals("${OrderingScreen.day(1)} 12:00", stored["subtitle"].asString.substringAfter(", "))
        // Compared as a set of (offer id, quantity) pairs, so the order of items in the JSON does
        // not matter.
        assertEquals(setOf(101 to 2, 102 to 1), stored.getAsJsonArray("items").map { it.asJsonObject["offer_id"].asInt to it.asJsonObject["quantity"].asInt }.toSet())
        // After the pre-order is stored, a dialog showing it created appears.
        waitUntil { screen.fragment.dialog?.isShowing == true }
    }

    @Test
    fun onlinePaymentReturnsUnpaidAndShowsThePreOrderCreated() {
        val screen = OrderingScreen(standIn, mapOf(101 to 3))
        chooseTakeawayTomorrow(screen, PreOrderPaymentMethod.ONLINE)
        screen.submit()
        // Both the stored pre-order and the shown dialog are awaited in a single poll.
        waitUntil { standIn.preOrders.isNotEmpty() && screen.fragment.dialog?.isShowing == true }
        assertEquals("Order #1: 135.00 to pay", standIn.preOrders.single()["payment_details"].asString)
    }

    @Test
    fun cancelDropsTheCart() {
        val screen = OrderingScreen(standIn, mapOf(101 to 1))
        // Called on the fragment directly, not through a view.
        screen.fragment.cancelPreOrder(false)
        waitUntil { screen.viewModel.cartItems.value?.isEmpty() == true }
        // Cancelling empties the cart without posting anything.
        assertTrue(standIn.preOrders.isEmpty())
        // Navigation stays on the ordering destination.
        assertEquals(R.id.orderingFragment, screen.activity.navController.currentDestination?.id)
    }

    /** Taps [container], then the list item [index] of the dialog it opens. */
    private fun pick(screen: OrderingScreen, container: View, index: Int) {
        container.performClick()
        // Waits until the dialog's list has more than index children; before that,
        // getChildAt(index) would return null.
        waitUntil { screen.fragment.dialog?.isShowing == true && screen.fragment.dialog!!.getRecyclerView().childCount > index }
        screen.fragment.dialog!!.getRecyclerView().getChildAt(index).performClick()
    }

    @Test
    fun theScreenShowsTheCartTheTotalWithDeliveryAndEachChoiceInItsRow() {
        val screen = OrderingScreen(standIn, mapOf(101 to 2, 102 to 1))
        val binding = screen.fragment.binding
        // Before a delivery type is chosen, the total equals the cart: 2 × 50 + 1 × 50 = 150.00.
        waitUntil { binding.totalPriceText.text.toString() == "Total with delivery: 150.00 UAH" }
        // One line per cart entry, formatted as count × unit price.
        assertEquals("2 × 50.00 UAH\n1 × 50.00 UAH", binding.cartItemsText.text.toString())
        assertEquals("Select a delivery type", binding.deliveryTypeContainer.text.toString())
        // List item 0 of the delivery type dialog is Delivery.
        pick(screen, binding.deliveryTypeContainer, 0)
        waitUntil { binding.deliveryTypeContainer.text.toString() == "Delivery" }
        // Choosing Delivery raises the total from 150.00 to 190.00, so 40.00 is added here.
        waitUntil { binding.totalPriceText.text.toString() == "Total with delivery: 190.00 UAH" }
        // Item 1 of the pickup dialog is "At the counter".
        pick(screen, binding.pickupContainer, 1)
        waitUntil { binding.pickupContainer.text.toString() == "At the counter" }
        // Item 1 of the operator call dialog is "No call needed".
        pick(screen, binding.operatorCallContainer, 1)
        waitUntil { binding.operatorCallContainer.text.toString() == "No call needed" }
        // The date and time are sent as an event; the picker flow is covered in
        // dateThenTimePickersSetThePreOrderTime. The row shows the date and time separated by a
        // space.
        screen.choose(OrderingEvent.DateTimeSelected(OrderingScreen.day(1), "12:00")) {
            binding.deliveryTimeContainer.text.toString() == "${OrderingScreen.day(1)} 12:00"
        }
    }

    @Test
    fun paymentMethodAndOperatorCallBackAreChosenInTheirDialogs() {
        val screen = OrderingScreen(standIn, mapOf(101 to 1))
        // Item 1 of the payment method dialog maps to CARD.
        pick(screen, screen.fragment.binding.paymentMethodContainer, 1)
        waitUntil { screen.viewModel.shop.value?.preOrderInfo?.paymentMethod == PreOrderPaymentMethod.CARD }
        // The row is read as a TextView to compare its label.
        waitUntil { (screen.fragment.binding.paymentMethodContainer as android.widget.TextView).text.toString() == "Card" }
        pick(screen, screen.fragment.binding.operatorCallContainer, 1)
        // Item 1 of the operator call dialog maps to NOT_NEED, the same item the previous test
        // sees labelled "No call needed".
        waitUntil { screen.viewModel.shop.value?.preOrderInfo?.operatorCallback == PreOrderOperatorCallback.NOT_NEED }
    }

    @Test
    fun clearMenuItemAsksAndDropsTheCart() {
        val screen = OrderingScreen(standIn, mapOf(101 to 1))
        // The toolbar content gives the menu resource, the subtitle and the menu click handler as
        // functions, so each is invoked to check it.
        val content = screen.fragment.getToolbarContent()
        assertEquals(R.menu.menu_clear, content.menu?.invoke())
        // The subtitle is the name of the cart's shop.
        assertEquals("Dulin on Khreshchatyk", content.subtitle?.invoke())
        // The handler returns true for the clear item and opens a confirmation dialog in
        // fragment.dialog.
        assertTrue(content.onMenuItemClick!!.invoke(RoboMenuItem(R.id.menu_item_clear)))
        val dialog: MaterialDialog = screen.fragment.dialog!!
        waitUntil { dialog.isShowing }
        // Confirming with the positive button empties the cart.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { screen.viewModel.cartItems.value?.isEmpty() == true }
    }

    @Test
    fun dateThenTimePickersSetThePreOrderTime() {
        val screen = OrderingScreen(standIn, mapOf(101 to 1))
        screen.fragment.binding.deliveryTimeContainer.performClick()
        // Tapping the time row opens a date picker first.
        waitUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        // Tomorrow taken from the device calendar, matching OrderingScreen.day(1).
        val tomorrow = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 1) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // Calendar.MONTH is zero-based, and updateDate also takes a zero-based month, so the
            // fields pass straight through.
            updateDate(tomorrow[java.util.Calendar.YEAR], tomorrow[java.util.Calendar.MONTH], tomorrow[java.util.Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Confirming the date opens the time picker.
        waitUntil { ShadowDialog.getLatestDialog() is RangeTimePickerDialog }
        val timeDialog = ShadowDialog.getLatestDialog() as RangeTimePickerDialog
        // Accepts whatever time the picker proposes.
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Formats the picker's hour and minute as two-digit HH:mm. For example, hour 9 and minute
        // 5 give "09:05", the form the pre-order stores.
        val time = "%02d:%02d".format(timeDialog.selectedHour, timeDialog.selectedMinute)
        waitUntil { screen.viewModel.shop.value?.preOrderInfo?.let { it.date == OrderingScreen.day(1) && it.time == time } == true }
    }

    @Test
    fun typedRecipientNameIsStored() {
        val screen = OrderingScreen(standIn, mapOf(101 to 1))
        // The stored name is trimmed: "  Olena " becomes "Olena".
        screen.fragment.binding.nameInput.setText("  Olena ")
        waitUntil { screen.viewModel.shop.value?.preOrderInfo?.recipientName == "Olena" }
    }
}
