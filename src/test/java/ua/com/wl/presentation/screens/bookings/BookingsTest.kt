/*
 * Drives the booking screens inside a signed-in MainActivity against BackendStandIn; before each
 * test the first consumer's tokens are saved and the activity is built. Tests navigate straight to
 * the book or booking destination and step the main looper by hand. The date and time pickers sit
 * in MaterialDialogs, which the tests find as the latest dialog, fill in and confirm with the
 * positive button. Results are checked both on screen and in the backend's booking list.
 */
package ua.com.wl.presentation.screens.bookings

import android.os.Looper
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.state.Resource
import com.afollestad.date.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.bookings.book.BookFragment
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.utils.formatDate
import ua.com.wl.utils.today
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BookingsTest {

    private val standIn = BackendStandIn()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        standIn.start()
        val consumer = standIn.consumers.first()
        (RuntimeEnvironment.getApplication() as App).component.authDataStore
            .saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Advances the main looper's clock, by 400 ms unless told otherwise, so that posted work and
     * dialog display run before the next step.
     */
    private fun idle(ms: Long = 400) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun open(destination: Int, args: android.os.Bundle? = null): Fragment {
        activity.navController.navigate(destination, args)
        idle()
        // The nav host's primary navigation fragment is the screen just opened, and the caller
        // casts it to the type it expects.
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Fails unless the most recently shown dialog is a MaterialDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    private fun confirm() {
        latestDialog().getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    /**
     * Opens the date dialog from the start-date button, sets the picker to the given day and
     * confirms; the form may still refuse that day.
     */
    private fun pickDate(book: BookFragment, calendar: Calendar) {
        book.binding.emcvComputerBookBtnDateStart.performClick()
        idle()
        latestDialog().findViewById<DatePicker>(R.id.datetimeDatePicker).setDate(calendar, true)
        confirm()
    }

    private fun pickTime(button: android.view.View, hour: Int) {
        button.performClick()
        idle()
        latestDialog().findViewById<TimePicker>(R.id.datetimeTimePicker).apply {
            this.hour = hour
            minute = 0
        }
        confirm()
    }

    /**
     * Used both to pick the date and to check the stored one, so the stored date is compared with
     * formatDate of the same day.
     */
    private fun tomorrow() = today().apply { add(Calendar.DAY_OF_YEAR, 1) }

    @Test
    fun bookingATableCreatesItAtTheServerAndOpensIt() {
        val book = open(R.id.book) as BookFragment
        pickDate(book, tomorrow())
        pickTime(book.binding.emcvComputerBookBtnTimeStart, 19)
        // One tap on plus leads to the amount 3 that the server stores.
        book.binding.emtvComputerBookBtnAmountStartPlus.performClick()
        idle()
        book.binding.emetComputerBookComment.setText("Birthday")
        // The comment must reach the view model's state before submit, or the booking could go out
        // without it.
        waitUntil { book.vm.getBookingState().booking.comment == "Birthday" }
        // A 19:00 start shows an end of 21:00 after ": " in the end label, and the same end time
        // is stored.
        assertEquals("21:00", book.binding.bookTimeEndText.text.toString().substringAfter(": "))
        book.binding.emcvComputerBookBtnSubmit.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.booking }

        val stored = standIn.bookings.last()
        assertEquals(formatDate(tomorrow().time), stored["date"].asString)
        assertEquals("19:00", stored["time_start"].asString)
        assertEquals("21:00", stored["time_end"].asString)
        assertEquals(3, stored["amount"].asInt)
        assertEquals("Birthday", stored["comment"].asString)
        val details = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as BookingFragment
        // The booking screen that opens loads the new booking and shows a status containing "new".
        waitUntil { details.binding.bookingStatusText.text.contains("new") }
    }

    @Test
    fun formRefusesPastDaysFewerThanOneGuestAndTimesTheShopDoesNotTake() {
        val book = open(R.id.book) as BookFragment
        val yesterday = today().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val before = book.vm.getBookingState().booking.date
        pickDate(book, yesterday)
        // A past day is refused, so the form keeps the date it had before the pick.
        assertEquals(before, book.vm.getBookingState().booking.date)

        repeat(3) {
            book.binding.emtvComputerBookBtnAmountStartMinus.performClick()
            idle()
        }
        // Three minus taps cannot take the guest count below 1.
        assertEquals("1", book.binding.bookAmountText.text.toString())

        pickDate(book, tomorrow())
        // 08:00 is a time the shop does not take. Submitting it must give an error event and an
        // alert with book_error_time, and no 08:00 booking may reach the backend.
        pickTime(book.binding.emcvComputerBookBtnTimeStart, 8)
        book.binding.emcvComputerBookBtnSubmit.performClick()
        waitUntil { book.vm.singleEvents.value is Resource.Error }
        idle()
        val message = latestDialog().findViewById<TextView>(R.id.md_text_message).text.toString()
        assertEquals(activity.getString(R.string.book_error_time), message)
        // JsonObject.get gives null when a booking has no time_start, hence the ?. before
        // asString.
        assertTrue(standIn.bookings.none { it["time_start"]?.asString == "08:00" })
        confirm()
        // the alert's dismissal reaches the view model
        waitUntil { book.vm.singleEvents.value is Resource.Idle }
        assertEquals(R.id.book, activity.navController.currentDestination?.id)
    }

    @Test
    fun clearingTheFormAsksFirstThenLeavesIt() {
        val book = open(R.id.book) as BookFragment
        // The clear menu item reports itself as handled but only opens a confirmation. The screen
        // leaves for home only after the positive button.
        assertTrue(book.getToolbarContent().onMenuItemClick!!(RoboMenuItem(R.id.menu_item_clear)))
        idle()
        assertEquals(R.id.book, activity.navController.currentDestination?.id)
        val message = latestDialog().findViewById<TextView>(R.id.md_text_message).text.toString()
        assertEquals(activity.getString(R.string.book_text_submit_cancel), message)
        confirm()
        waitUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun bookingDetailsLoadRefreshAndReject() {
        val details = open(R.id.booking, bundleOf("table_reservation_id" to 1)) as BookingFragment
        waitUntil { details.binding.bookingStatusText.text.contains("confirmed") }
        assertTrue(details.binding.bookingCommentText.text.contains("By the window"))

        // Changing the status in the backend and then pressing refresh must show the new value.
        standIn.bookings.first().addProperty("status", "seated")
        details.binding.refreshButton.performClick()
        waitUntil { details.binding.bookingStatusText.text.contains("seated") }

        // Rejecting sets the backend record's status to rejected and disables the reject button.
        details.binding.rejectButton.performClick()
        waitUntil { details.binding.bookingStatusText.text.contains("rejected") }
        assertEquals("rejected", standIn.bookings.first()["status"].asString)
        assertTrue(!details.binding.rejectButton.isEnabled)
    }

    @Test
    fun bookingOfAnotherConsumerIsNotShown() {
        // Booking 99 is not the signed-in consumer's, so the screen shows the load-error text
        // instead of details.
        val details = open(R.id.booking, bundleOf("table_reservation_id" to 99)) as BookingFragment
        waitUntil { details.binding.bookingStateText.text == activity.getString(R.string.booking_load_error) }
    }
}
