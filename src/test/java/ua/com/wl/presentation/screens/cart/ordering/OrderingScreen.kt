/*
 * Puts the app in a signed-in state with a filled cart, then launches MainActivity and navigates
 * to the ordering destination. The constructor returns only once the fragment is attached and its
 * view-model has both a shop and cart items. The tokens and cart are written before the activity
 * is built, so its first load finds them. The helpers send view-model events, click submit, wait
 * for the alert, resolve strings and give day-offset dates for tests to compare.
 */
package ua.com.wl.presentation.screens.cart.ordering

import androidx.navigation.fragment.NavHostFragment
import app.screens.cart.ordering.OrderingEvent
import app.shared.core.ui.base.screens.ordering.AlertMessage
import app.ui.state.Resource
import io.uployal.dulindelivery.R
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.main.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The signed-in consumer's main screen opened on ordering, with [cart] (offer id to count) in the cart. */
class OrderingScreen(private val standIn: BackendStandIn, cart: Map<Int, Int>) {

    /**
     * The application's component, which is also used by tests to write data behind the screen.
     */
    val component = (RuntimeEnvironment.getApplication() as App).component
    val activity: MainActivity
    val fragment: OrderingFragment
    /**
     * Read through the fragment on every access. The !! fails if the fragment has no view-model
     * yet.
     */
    val viewModel get() = fragment.viewModel!!

    init {
        val consumer = standIn.consumers.first()
        component.authDataStore.saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        runBlocking {
            // Each offer is added one unit at a time to shop 1 at price 50. For example, 101 to 2
            // makes two calls. runBlocking is needed because the interactor call suspends.
            cart.forEach { (offerId, count) -> repeat(count) { component.cartInteractor.incrementOfferCounter(1, offerId, 50f) } }
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.orderingFragment)
        waitUntil { activity.navController.currentDestination?.id == R.id.orderingFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The navigation commit is asynchronous, so the host's primary fragment is polled until it
        // is the ordering fragment.
        waitUntil { host.childFragmentManager.primaryNavigationFragment is OrderingFragment }
        fragment = host.childFragmentManager.primaryNavigationFragment as OrderingFragment
        // Blocks until both the shop and a non-empty cart have loaded, so tests can read them at
        // once.
        waitUntil { viewModel.shop.value != null && viewModel.cartItems.value?.isNotEmpty() == true }
    }

    /** Sends [event] as the screen does and waits until the shop's pre-order params show it. */
    fun choose(event: OrderingEvent, shown: (OrderingFragmentVM) -> Boolean) {
        // trySend returns without suspending; the wait below is what confirms the event took
        // effect.
        viewModel.events.trySend(event)
        waitUntil { shown(viewModel) }
    }

    fun submit() {
        fragment.binding.submitButton.performClick()
    }

    /** The alert the checks ended with, once shown. */
    fun alert(): AlertMessage.Dialog {
        // Polls until the pre-order state is a Success carrying an AlertMessage.Dialog, then
        // returns that dialog.
        waitUntil { (viewModel.preOrderState.value as? Resource.Success)?.data is AlertMessage.Dialog }
        return (viewModel.preOrderState.value as Resource.Success).data as AlertMessage.Dialog
    }

    fun string(id: Int, vararg args: Any): String = activity.getString(id, *args)

    companion object {
        // Now plus offset × 86,400,000 ms, formatted as yyyy-MM-dd in the default time zone.
        // day(0) is today, day(1) tomorrow and day(-1) yesterday.
        fun day(offset: Int): String =
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + offset * 86_400_000L))
    }
}
