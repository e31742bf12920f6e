/*
 * Shared helpers for the offers tests. openScreen stores the first seed consumer's tokens, builds
 * MainActivity and navigates to the requested destination. It then waits until both the
 * destination and the fragment that is shown match, so callers can cast currentScreen() right
 * away. offerNames reads the row names from a list.
 */
package ua.com.wl.presentation.screens.offers

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.main.MainActivity

/** Signs the seed's consumer in (choosing [shopId]), opens the main screen and navigates to [destination]. */
fun openScreen(standIn: BackendStandIn, destination: Int, args: Bundle? = null, shopId: Int = 1): MainActivity {
    // The shop_id is written onto the shared consumer seed object, so it stays there for the rest
    // of the test.
    val consumer = standIn.consumers.first().apply { addProperty("shop_id", shopId) }
    app().component.authDataStore.saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
    // setup() takes the activity through create, start and resume before the tokens saved above
    // are needed.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.navController.navigate(destination, args)
    // The wait checks the destination id and also that the fragment in the nav host has the
    // destination's class name, so the new screen is actually attached and not just chosen.
    waitUntil {
        val shown = activity.navController.currentDestination as? FragmentNavigator.Destination
        shown?.id == destination && activity.currentScreen()?.javaClass?.name == shown.className
    }
    return activity
}

fun app() = RuntimeEnvironment.getApplication() as App

/**
 * The activity's primary navigation fragment is the nav host, and the host's own primary
 * navigation fragment is the screen; the result is null if either one is absent.
 */
fun MainActivity.currentScreen(): Fragment? =
    supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

/** The names shown by the list's offer rows. */
fun RecyclerView.offerNames(): List<String> = (0 until childCount).mapNotNull {
    getChildAt(it).findViewById<TextView>(io.uployal.dulindelivery.R.id.name_text_view)?.text?.toString()
}
