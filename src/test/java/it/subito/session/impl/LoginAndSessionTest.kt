/*
 * Exercises login, session refresh and logout against an in-process com.sun HttpServer bound to a
 * free local port. A Retrofit client aimed at that port feeds LoginRepositoryImpl and
 * SessionInteractorImpl, which share a SessionManager backed by the "session" SharedPreferences.
 * The server's handlers record the tmSID header of the last login, and the tests read it back.
 * They also record every request that gets an empty answer, so the tests can compare the exact
 * calls made. The server starts in its initializer, before the Retrofit client reads its port, and
 * stops after each test.
 */
package it.subito.session.impl

import account.api.LogoutApi
import account.api.SessionApi
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.core.Either
import app.login2.LoginApi
import app.search.state.SessionRepository
import app.session.storage.CredentialStore
import com.sun.net.httpserver.HttpServer
import it.subito.login.impl.repository.LoginExceptionMapperImpl
import it.subito.login.impl.repository.LoginRepositoryImpl
import it.subito.login.impl.repository.ResumeLoginExceptionMapperImpl
import it.subito.session.api.exceptions.LoginException
import it.subito.session.impl.interactors.SessionInteractorImpl
import it.subito.threatmetrix.impl.TmxSessionIdProviderImpl
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit.result.ResultCallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import session.SessionState
import session2.SessionManager

/**
 * Login and session refresh / logout against a local gateway.
 */
@RunWith(RobolectricTestRunner::class)
class LoginAndSessionTest {

    /**
     * Only answerEmpty appends to this list, so login requests never appear in it.
     */
    private val calls = mutableListOf<String>()
    /**
     * Stays null until a login request arrives. Each login overwrites it with that request's tmSID
     * header.
     */
    private var tmSid: String? = null

    /**
     * Port 0 makes the OS pick a free port, and the client reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/v1/users/login") { exchange ->
            tmSid = exchange.requestHeaders.getFirst("tmSID")
            // The body is compared as an exact string, so the serialized request must match this
            // key order and spacing.
            val ok = exchange.requestBody.readBytes().decodeToString() ==
                """{"username":"ada@example.org","password":"right"}"""
            // A match gets 200 with secret, user_id "42" and tracking_id. Anything else gets 401
            // with the error code that the test expects to surface as WrongCredentials.
            val body = if (ok) {
                """{"secret":"s3cr3t","user_id":"42","tracking_id":"t-42"}"""
            } else {
                """{"errors":[{"error_code":"AUTH:wrong-credentials"}]}"""
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The fixed length sent here must equal the bytes written below.
            exchange.sendResponseHeaders(if (ok) 200 else 401, body.size.toLong())
            // Closing the response stream through use ends the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        // Both session endpoints answer 204 with no body through the same recorder.
        createContext("/v1/access/logged") { exchange -> answerEmpty(exchange) }
        createContext("/v1/users/42/logout") { exchange -> answerEmpty(exchange) }
        start()
    }

    /**
     * Records "METHOD path", for example "POST /v1/users/42/logout", before it answers.
     */
    private fun answerEmpty(exchange: com.sun.net.httpserver.HttpExchange) {
        calls += "${exchange.requestMethod} ${exchange.requestURI.path}"
        // A length of -1 tells HttpServer that no body follows, and close ends the exchange.
        exchange.sendResponseHeaders(204, -1)
        exchange.close()
    }

    /**
     * ignoreUnknownKeys lets replies with undeclared fields decode instead of failing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The base URL uses the port chosen at runtime, so the server must already be bound here.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl("http://127.0.0.1:${server.address.port}/")
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .build()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The credential store writes to the "session" preferences, which a second SessionManager
     * later reads back.
     */
    private val sessionManager = SessionManager(
        CredentialStore(context, context.getSharedPreferences("session", Context.MODE_PRIVATE), json),
    ) {}

    /**
     * A delay of 0 stops the server at once.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun loginStoresTheSessionAndWrongCredentialsAreReported() = runBlocking {
        // The TMX session id is kept in a preferences file under the app's filesDir.
        val tmxSessionIds: SessionRepository =
            TmxSessionIdProviderImpl(PreferenceDataStoreFactory.create { File(context.filesDir, "tmx.preferences_pb") })
        // This id must reach the server as the tmSID header, which is checked after the successful
        // login.
        tmxSessionIds.setSessionId("tmx-1")
        val repository = LoginRepositoryImpl(
            retrofit.create(LoginApi::class.java),
            sessionManager,
            tmxSessionIds,
            LoginExceptionMapperImpl(),
            ResumeLoginExceptionMapperImpl(),
        )

        // The wrong password is tried first, so the NotLoggedIn check below shows that a refused
        // login stores nothing.
        assertEquals(
            Either.Left(LoginException.Unauthorized.WrongCredentials),
            repository.login("ada@example.org", "wrong"),
        )
        assertEquals(SessionState.NotLoggedIn, sessionManager.getSessionStatus())

        // The matching body gets 200, and the login yields Right(Unit).
        assertEquals(Either.Right(Unit), repository.login("ada@example.org", "right"))
        assertEquals("tmx-1", tmSid)
        // The stored user is "42", taken from the user_id in the reply.
        assertEquals(SessionState.LoggedIn("42"), sessionManager.getSessionStatus())
        // After a restart the stored session is the same user.
        val restarted = SessionManager(
            CredentialStore(context, context.getSharedPreferences("session", Context.MODE_PRIVATE), json),
        ) {}
        // A fresh SessionManager over the same preferences reports the same user, which shows the
        // session was persisted and not only held in memory.
        assertEquals(SessionState.LoggedIn("42"), restarted.getSessionStatus())
    }

    @Test
    fun refreshChecksTheSessionAndLogoutEndsItOnServerAndDevice() = runBlocking {
        // The same SessionManager fills both of the first two parameters.
        val interactor = SessionInteractorImpl(
            sessionManager,
            sessionManager,
            retrofit.create(LogoutApi::class.java),
            retrofit.create(SessionApi::class.java),
        )
        // With no credentials, the refresh fails. The calls list checked below shows it sent no
        // request.
        assertTrue(interactor.refreshSession() is Either.Left)

        // These credentials are stored directly, without the login endpoint, for user "42" with
        // tracking id "t-42".
        sessionManager.handleCredentials(
            it.subito.session.api.secret.Credentials.UserPwd("ada@example.org", "right"),
            session.SessionData("42", "t-42"),
            true,
        )
        // Now the refresh reaches GET /v1/access/logged, which answers 204.
        assertEquals(Either.Right(Unit), interactor.refreshSession())
        assertEquals(Either.Right(Unit), interactor.logout())

        // The list holds exactly one GET, because only the second refresh was sent, followed by
        // the logout of user 42.
        assertEquals(listOf("GET /v1/access/logged", "POST /v1/users/42/logout"), calls)
        assertEquals(SessionState.NotLoggedIn, sessionManager.getSessionStatus())
        // With the session already ended, a second logout is a Left.
        assertTrue(interactor.logout() is Either.Left)
    }
}
