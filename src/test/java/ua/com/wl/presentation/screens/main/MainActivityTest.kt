package ua.com.wl.presentation.screens.main

import org.robolectric.RuntimeEnvironment
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun createdMainScreenLoadsTheProfileAndShowsHome() {
        val consumer = standIn.consumers.first()
        (RuntimeEnvironment.getApplication() as App).component.authDataStore
            .saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The profile loads asynchronously after the activity is set up.
        waitUntil { activity.viewModel.profile.value != null }
        assertEquals(consumer["phone"].asString, activity.viewModel.profile.value?.phone)
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
    }
}
