package ua.com.wl.presentation.screens.auth

import app.ui.view.layout.binding.ActivityAuthBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {

    @Test
    fun launcherOpensWithItsBinding() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        assertTrue(activity.binding is ActivityAuthBinding)
    }
}
