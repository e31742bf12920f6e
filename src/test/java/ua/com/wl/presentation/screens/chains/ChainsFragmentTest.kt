package ua.com.wl.presentation.screens.chains

import app.databinding.ChainsFragmentBindingImpl
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class ChainsFragmentTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun choosingAShopsChainListsItsShopsAndConfirmSelectsIt() {
        val consumer = standIn.consumers.first()
        (RuntimeEnvironment.getApplication() as App).component.authDataStore
            .saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.chains)
        // Re-reads the nav host's primary fragment on each call, because navigation commits
        // asynchronously.
        fun current() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
        waitUntil { current() is ChainsFragment }
        val fragment = current() as ChainsFragment
        val binding = fragment.binding as ChainsFragmentBindingImpl

        // Waits until position 1 is bound as a view holder, so both rows can be checked and
        // clicked.
        waitUntil { binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        // The adapter's snapshot lists the loaded items in display order.
        assertEquals(listOf("Dulin on Khreshchatyk", "Dulin on Podil"), fragment.adapter.snapshot().items.map { it.name })
        // Clicks the second chain, "Dulin on Podil".
        binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { binding.chainShopsText.text.toString() == "Dulin on Podil" }

        binding.confirmButton.performClick()
        waitUntil { standIn.consumers.first()["chain_id"].asInt == 2 }
    }
}
