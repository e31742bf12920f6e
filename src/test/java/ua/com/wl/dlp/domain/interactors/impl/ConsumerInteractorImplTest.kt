/*
 * Runs the app's consumer interactor against BackendStandIn, a local backend whose consumer and
 * feedback data the tests read and change directly. Before each test the backend starts and the
 * first consumer's access and refresh tokens are saved in the app component's auth store, so every
 * interactor call is made as that consumer. The backend stops after each test.
 */
package ua.com.wl.dlp.domain.interactors.impl

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import ua.com.wl.dlp.App
import ua.com.wl.dlp.domain.Result

@RunWith(RobolectricTestRunner::class)
class ConsumerInteractorImplTest {

    private val standIn = BackendStandIn()
    /**
     * This is a getter, so it always reads the component of the application that Robolectric set
     * up for the running test.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as App).component

    @Before
    fun start() {
        standIn.start()
        val consumer = standIn.consumers.first()
        component.authDataStore.saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun ranksAreSortedFlaggedAndMeasured() = runBlocking {
        val ranks = component.consumerInteractor.getRanks().getOrThrow().ranks()!!
        assertEquals(listOf("Bronze", "Silver", "Gold"), ranks.map { it.name })
        // Silver is current: the ones below it are selected, the next one (Gold) is flagged loaded
        assertEquals(listOf(true, false, false), ranks.map { it.selectedFlag })
        assertEquals(listOf(false, false, true), ranks.map { it.loadedFlag })
        // no criteria, a met target, 400 of 1000
        assertEquals(listOf(100f, 100f, 40f), ranks.map { it.progressPercent() })
    }

    @Test
    fun anUnknownTokenGivesNoRanks() = runBlocking {
        // Replacing both tokens with one the backend does not know must return a Result.Error
        // value rather than throw.
        component.authDataStore.saveTokens("nobody", "nobody")
        assertTrue(component.consumerInteractor.getRanks() is Result.Error)
    }

    @Test
    fun anotherConsumersInviteCodeIsActivatedOnce() = runBlocking {
        val interactor = component.consumerInteractor
        // OLENA10 is refused, and TARAS20 gives 50 bonuses and sets invited_by to 2 on the
        // signed-in consumer. A second use of TARAS20 is refused.
        assertTrue(interactor.activateInviteCode("OLENA10") is Result.Error)
        assertEquals(50, interactor.activateInviteCode("TARAS20").getOrThrow()?.bonuses)
        assertEquals(2, standIn.consumers.first()["invited_by"].asInt)
        assertTrue(interactor.activateInviteCode("TARAS20") is Result.Error)
    }

    @Test
    fun feedbackIsStoredWithTheProfileAndCallbackLine() = runBlocking {
        val interactor = component.consumerInteractor
        // loadProfile runs first because sendFeedback, given a null name and email, takes them
        // from the loaded profile, as the stored values show.
        interactor.loadProfile()
        interactor.sendFeedback(null, null, "Tasty", false, "1.0").getOrThrow()
        val stored = standIn.feedbacks.single()
        assertEquals("Olena Koval", stored["name"].asString)
        assertEquals("olena@example.com", stored["email"].asString)
        assertEquals("Tasty\n\nCall me back: no", stored["message"].asString)
        assertEquals("App version: 1.0", stored["app_version"].asString)
    }
}
