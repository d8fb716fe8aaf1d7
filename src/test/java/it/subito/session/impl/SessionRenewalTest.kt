package it.subito.session.impl

import app.core.Either
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.SessionState
import stubs.server.StartedApp
import stubs.server.onMainLooper

/** Session refresh (job 50): the gateway's clients answer an expired session by logging in again (`SessionAuthenticator`). */
@RunWith(RobolectricTestRunner::class)
class SessionRenewalTest {

    @get:Rule
    val app = StartedApp()

    private val served get() = app.device.server.served.filter { it == "GET /v1/access/logged" || it == "POST /v1/users/login" }

    private fun checkSession() = onMainLooper { app.component.sessionInteractor.refreshSession() }

    @Test
    fun aSessionTheGatewayDroppedIsRenewedWithTheStoredCredentials() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.device.logInApp(app.component, "ada@example.org", "secret123")
        app.device.server.sessions.clear()
        val before = served.size

        assertEquals(Either.Right(Unit), checkSession())

        assertEquals(listOf("GET /v1/access/logged", "POST /v1/users/login", "GET /v1/access/logged"), served.drop(before))
        assertEquals(listOf(userId), app.device.server.sessions.values.toList())
        assertEquals(SessionState.LoggedIn(userId), app.component.sessionState.get().sessionStatus)
    }

    @Test
    fun withTheReloginRefusedTheCallFailsAndTheUserIsSignedOut() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.device.logInApp(app.component, "ada@example.org", "secret123")
        // the password changes on another device, and the gateway drops the sessions
        app.device.http.newCall(
            Request.Builder().url(app.device.server.baseUrl() + "v1/users/$userId/info/password")
                .put("""{"current":"secret123","new":"changed123"}""".toRequestBody()).build(),
        ).execute().use { check(it.isSuccessful) }
        app.device.server.sessions.clear()

        assertTrue(checkSession() is Either.Left)

        assertEquals(SessionState.NotLoggedIn, app.component.sessionState.get().sessionStatus)
        assertTrue(app.device.server.sessions.isEmpty())
    }
}
