/*
 * Launches AuthActivity with no intent data and checks that its binding is an ActivityAuthBinding
 * and that navigation starts on the splash destination.
 */
package ua.com.wl.presentation.screens.auth

import app.ui.view.layout.binding.ActivityAuthBinding
import io.uployal.dulindelivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.navController

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    @Test
    fun launcherOpensOnTheSplash() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        assertTrue(activity.binding is ActivityAuthBinding)
        // The destination is read straight after setup(), without idling the main looper any
        // further.
        assertEquals(R.id.splashFragment, activity.navController.currentDestination?.id)
    }
}
