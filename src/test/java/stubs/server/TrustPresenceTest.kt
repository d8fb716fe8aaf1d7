package stubs.server

import android.os.Looper
import app.core.Either
import com.fenlelia.trust.profile.core.presence.TrustPresence
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import trust.status.PresenceState

/** The trust presence: the startup hook's heartbeat, while the process is in the foreground (its start runs the hooks), marks the user online. */
@RunWith(RobolectricTestRunner::class)
class TrustPresenceTest {

    @get:Rule
    val app = StartedApp()

    @Before
    fun presenceOn() {
        FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf("PRESENCE_ENABLED" to """{"show_presence_state":true,"switch_enabled":true}"""))
    }

    @After
    fun clearPresence() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        TrustPresence.d(null)
    }

    /** Starts the app signed in and in the foreground; the user's id, once their first heartbeat reached the stub. */
    private fun startSignedIn(): String {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.device.logInApp(app.component, "ada@example.org", "secret123")
        app.toForeground()
        waitUntil { userId in app.device.server.trust.lastSeen }
        return userId
    }

    @Test
    fun aSignedInStartSendsTheHeartbeatAndTheUsersProfileShowsThemOnline() {
        val userId = startSignedIn()

        val profile = runBlocking { app.component.trustRepository.getProfileInfo(userId) }
        assertEquals(PresenceState.Available.Online, (profile as Either.Right).value.presenceState)
    }

    @Test
    fun startedSignedOutTheHeartbeatWaitsForTheLogin() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.toForeground()
        shadowOf(Looper.getMainLooper()).idle()

        app.device.logInApp(app.component, "ada@example.org", "secret123")
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS)

        waitUntil { userId in app.device.server.trust.lastSeen }
    }

    @Test
    fun aHeartbeatWithAnExpiredTrustTokenGetsANewOneAndGoesThrough() {
        val userId = startSignedIn()
        val first = app.device.server.trust.lastSeen.getValue(userId)

        app.device.server.trustTokens.clear()

        // the next heartbeat is scheduled once the first one's answer is handled, which may come after the clock moved
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS)
            app.device.server.trust.lastSeen.getValue(userId) != first
        }
    }
}
