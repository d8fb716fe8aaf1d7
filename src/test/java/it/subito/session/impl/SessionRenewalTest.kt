/*
 * Checks how the app's gateway clients react when the server has dropped a session. Each test
 * signs the user up on the device's server, logs the app component in, and clears the server's
 * sessions map. It then triggers one call and compares the new entries of the served request log.
 * The served and servedAnswers getters filter that log to session checks, logins and survey posts.
 * The size before the action is taken so that drop keeps only the requests the action caused.
 */
package it.subito.session.impl

import app.core.Either
import app.injection.AppComponentImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.survey.api.SurveyEligibilityUseCase
import it.subito.survey.api.SurveyEntryPoint
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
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

/** Session refresh: the gateway's clients answer an expired session by logging in again (`SessionAuthenticator`). */
@RunWith(RobolectricTestRunner::class)
class SessionRenewalTest {

    @get:Rule
    val app = StartedApp()

    /**
     * This is a getter, so the filter runs again on each read and sees requests served since the
     * last one.
     */
    private val served get() = app.device.server.served.filter { it == "GET /v1/access/logged" || it == "POST /v1/users/login" }
    private val servedAnswers get() = app.device.server.served.filter { it.startsWith("POST /v1/surveys/") || it == "POST /v1/users/login" }

    /**
     * This runs the component's refreshSession through onMainLooper and returns its Either.
     */
    private fun checkSession() = onMainLooper { app.component.sessionInteractor.refreshSession() }

    @Test
    fun aSessionTheGatewayDroppedIsRenewedWithTheStoredCredentials() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.device.logInApp(app.component, "ada@example.org", "secret123")
        // Clearing the sessions makes the next session check fail as if the gateway had dropped
        // the session.
        app.device.server.sessions.clear()
        // The count of earlier matching requests, so the assertion below sees only this check's
        // requests.
        val before = served.size

        // The check succeeds despite the dropped session, because of the relogin traced below.
        assertEquals(Either.Right(Unit), checkSession())

        // The first check is refused, a login with the stored credentials follows, and the check
        // is retried, giving three requests in that order.
        assertEquals(listOf("GET /v1/access/logged", "POST /v1/users/login", "GET /v1/access/logged"), served.drop(before))
        // After the relogin, the server holds exactly one session, and it belongs to this user.
        assertEquals(listOf(userId), app.device.server.sessions.values.toList())
        assertEquals(SessionState.LoggedIn(userId), app.component.sessionState.get().sessionStatus)
    }

    @Test
    fun aSessionSentAfterAnotherCookieIsRenewedToo() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        // a cookie kept from before the login goes first in the request's Cookie header
        val url = app.component.environment.baseUrl().toHttpUrl()
        // Saving the "s" cookie for the base URL before login places it ahead of the session
        // cookie in the Cookie header.
        AppComponentImpl.cookieJarProvider(app.component).get().saveFromResponse(url, listOf(Cookie.parse(url, "s=1; Path=/")!!))
        app.device.logInApp(app.component, "ada@example.org", "secret123")
        app.device.server.sessions.clear()

        // Renewal still happens when the session cookie is not the first one in the header.
        assertEquals(Either.Right(Unit), checkSession())

        // The server again holds one session for this user after the relogin.
        assertEquals(listOf(userId), app.device.server.sessions.values.toList())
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

        // The relogin with the stale password is refused, so the check returns Left.
        assertTrue(checkSession() is Either.Left)

        // A refused relogin signs the user out of the app as well.
        assertEquals(SessionState.NotLoggedIn, app.component.sessionState.get().sessionStatus)
        // The server holds no session after the failed renewal.
        assertTrue(app.device.server.sessions.isEmpty())
    }

    @Test
    fun aSurveyAnswerWithAnExpiredSessionRenewsItAndGoesThrough() {
        // The remote config defaults enable surveys for the "trx" domain. The finally block clears
        // them so that later tests don't see surveys enabled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SURVEYS_CONFIGURATION" to """{"enabled":true,"enabled_domains":["trx"]}"""))
        try {
            val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
            app.device.logInApp(app.component, "ada@example.org", "secret123")
            // The published survey's id is used both in the use-case input and in the expected
            // request paths.
            val surveyId = app.device.server.surveys.publish("m-42", "trx", "Your ads", "Tell us about managing ads", "SYVONEX")
            app.device.server.sessions.clear()
            val before = servedAnswers.size

            // the survey SDK's form listener sends the answer through the component's use case
            val input = SurveyEligibilityUseCase.Input(surveyId, "m-42", SurveyEntryPoint.MANAGE_ADS, true)
            // shouldDisplay must return true even though its first survey post meets an expired
            // session.
            assertTrue(onMainLooper { app.component.surveyEligibilityUseCase.get().shouldDisplay(input) })

            // The survey post is refused, a login follows, and the same post is sent again.
            assertEquals(listOf("POST /v1/surveys/$surveyId", "POST /v1/users/login", "POST /v1/surveys/$surveyId"), servedAnswers.drop(before))
            // The server's record shows the retried answer was stored for this user.
            assertEquals("COMPLETED", app.device.server.surveys.answer(userId, surveyId))
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        }
    }
}
