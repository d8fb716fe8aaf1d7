/*
 * Drives the login activity under Robolectric against the stub server of the StartedApp rule, and
 * checks the session status, the stored credentials and the activity's result for each path. Each
 * test registers a user on the server through the device, builds the activity from the router's
 * intent, acts on its views, then polls with waitUntil, because the login's outcome arrives
 * asynchronously. When the login opens another screen for a result, Robolectric only records the
 * start. The test therefore builds that screen from the recorded intent, drives it, and hands its
 * result code and intent back to the login with receiveResult. Remote config defaults that a test
 * sets are cleared after it.
 */
package it.subito.login.impl

import android.app.Activity
import android.os.Looper
import android.widget.CheckBox
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.Either
import app.injection.AppComponent
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.R
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.passwordexpired.PasswordExpiredActivity
import it.subito.session.api.secret.Credentials
import it.subito.signup.impl.SignUpActivity
import it.subito.sociallogin.impl.datasource.GoogleSignInDataSource
import it.subito.sociallogin.impl.repository.SocialLoginRepositoryImpl
import it.subito.sociallogin.impl.tos.SocialLoginToSActivity
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionState
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.composeType
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * The login screen, started through its router and injected by the app's component, logs a
 * user of the replacement server in with the e-mail and password typed into its form: the session
 * then holds the user, the credentials are kept and the screen finishes with its source as result.
 * A wrong password keeps the screen open with the wrong-credentials message. With the second factor on, the
 * login goes on once the two-factor screen it opens has verified the code sent by e-mail. An expired password
 * opens the expired-password page with the e-mail instead. A Google account never seen signs up from the
 * social button once the terms screen it opens is accepted, and the server's session logs it in; once known, it signs in
 * at once.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * JUnit applies this rule around each test; the tests reach the stub server through its device
     * and the injected graph through its component.
     */
    @get:Rule
    val app = StartedApp()

    /**
     * This is read when the test instance is built, and JUnit builds a fresh instance for each
     * test, so it is that test's own device.
     */
    private val device = app.device

    @After
    fun resetToggles() {
        // FirebaseRemoteConfig.getInstance is a process-wide singleton, so a toggle set by one
        // test, such as the two-factor config, would otherwise leak into the tests that run after
        // it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /**
     * Opens the login for the favourites-add source and submits the form with the given pair, then
     * returns straight after the click, so callers must wait for any outcome themselves.
     */
    private fun logIn(email: String, password: String): LoginActivity {
        val application = RuntimeEnvironment.getApplication()
        val intent = LoginRouterImpl(application).createIntent(AuthenticationSource.FAVORITES_ADD, false, null)
        // setup() takes the activity through create, start and resume, so the form's views exist
        // before they are filled.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        activity.requireViewById<TextView>(R.id.firstField).text = email
        activity.requireViewById<TextView>(R.id.secondField).text = password
        activity.requireViewById<View>(R.id.primaryButton).performClick()
        return activity
    }

    @Test
    fun typedCredentialsLogInAndTheScreenFinishesWithItsSource() {
        // The account exists on the server, but the app's own session is still logged out, as the
        // assertion below checks, so only the login screen can log it in.
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.component
        val session = AppComponent.getBroadcastProvider(component).get()
        assertFalse(session.getSessionStatus() is SessionState.LoggedIn)

        val activity = logIn("ada@example.org", "secret123")
        // Finishing marks the end of the asynchronous login; asserting the session before it would
        // race with the request.
        waitUntil { activity.isFinishing }

        assertEquals(SessionState.LoggedIn(userId), session.getSessionStatus())
        // The store keeps exactly the typed pair as a user-and-password credential.
        assertEquals(Credentials.UserPwd("ada@example.org", "secret123"), AppComponent.getCredentialsStore(component).storedCredentials)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The source given to the router comes back in the result intent under the "claim" extra,
        // so the caller can tell which entry point asked for the login.
        assertEquals(AuthenticationSource.FAVORITES_ADD, shadowOf(activity).resultIntent.getSerializableExtra("claim"))
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndKeepsTheScreen() {
        device.signUpAndLogIn("ada@example.org", "secret123")
        val activity = logIn("ada@example.org", "wrong")
        // The message is resolved from resources, so the match follows whatever text the app's
        // strings hold.
        val message = activity.getString(R.string.login_warning_login_not_valid)

        // Walks the view tree depth-first; && binds tighter than ||, so a node counts if it is a
        // shown TextView with the message or a group with such a descendant; isShown also needs
        // every ancestor visible, so a hidden error view does not count.
        fun shows(view: View): Boolean = view is TextView && view.text.toString() == message && view.isShown ||
            view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it)) }
        waitUntil { shows(activity.window.decorView) }

        // The screen stays open so the user can retry.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withTheSecondFactorOnTheVerifiedCodeResumesTheLogin() {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        // From here on, the server asks this user for a second factor at login.
        device.server.requireTwoFactor(userId)
        // Sets the JSON toggle with errorHandlerEnabled on and tokenEnabled off; the test relies
        // on this setting for the login to open the two-factor screen.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("TWO_FACTOR_AUTH_CONFIG" to """{"errorHandlerEnabled":true,"tokenEnabled":false}"""))
        val session = AppComponent.getBroadcastProvider(app.component).get()

        val activity = logIn("ada@example.org", "secret123")
        // Peeking leaves the recorded intent queued; the next line takes it off the queue.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // Builds the two-factor screen from the very intent the login started, because Robolectric
        // records the start without launching anything.
        val twoFactor = Robolectric.buildActivity(TwoFactorAuthenticatorActivity::class.java, started.intent).setup().get()
        // Waits for the server to mail the code; getValue below would throw if no entry for the
        // address existed yet.
        waitUntil { "ada@example.org" in device.server.mailbox }
        // Index 0 targets the first editable compose field on the screen.
        twoFactor.composeType(0, device.server.mailbox.getValue("ada@example.org"))
        assertTrue(twoFactor.composeClick("Continue"))
        waitUntil { twoFactor.isFinishing }
        // Verification alone does not log in: the session changes only once the login receives the
        // two-factor result.
        assertFalse(session.getSessionStatus() is SessionState.LoggedIn)

        // Delivers the two-factor screen's result to the login, as the platform would; this is
        // what resumes the login.
        shadowOf(activity).receiveResult(started.intent, shadowOf(twoFactor).resultCode, shadowOf(twoFactor).resultIntent)
        waitUntil { session.getSessionStatus() == SessionState.LoggedIn(userId) }
        waitUntil { activity.isFinishing }
    }

    @Test
    fun leavingTheSignUpItOpenedKeepsTheLoginOpen() {
        val application = RuntimeEnvironment.getApplication()
        val intent = LoginRouterImpl(application).createIntent(AuthenticationSource.FAVORITES_ADD, false, null)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The footer opens the sign-up screen for a result.
        activity.requireViewById<View>(R.id.footerView).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, started.intent).setup().get()

        @Suppress("DEPRECATION")
        signUp.onBackPressed()
        waitUntil { signUp.isFinishing }
        // Delivers whatever result the back press produced, which the login must treat as a
        // sign-up that did not happen.
        shadowOf(activity).receiveResult(started.intent, shadowOf(signUp).resultCode, shadowOf(signUp).resultIntent)
        // Runs any work the result posted to the main looper; without it, a finish posted late
        // would go unnoticed by the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(activity.isFinishing)
    }

    @Test
    fun anExpiredPasswordOpensTheExpiredPasswordPage() {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        // The server now answers this user's login with an expired password.
        device.server.expirePassword(userId)
        val session = AppComponent.getBroadcastProvider(app.component).get()

        val activity = logIn("ada@example.org", "secret123")
        // The expired-password page is started with a plain startActivity, not for a result, so
        // only the plain queue is checked.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(PasswordExpiredActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // The page's explanation must name the account's e-mail.
        waitUntil { page.composeTexts().any { it.startsWith("For your safety") && "ada@example.org" in it } }
        // The expired password blocks the login, so the session stays logged out.
        assertFalse(session.getSessionStatus() is SessionState.LoggedIn)

        @Suppress("DEPRECATION")
        page.onBackPressed()
        // Back leaves the page, which must finish.
        waitUntil { page.isFinishing }
    }

    @Test
    fun aNewGoogleAccountSignsUpWithTheAcceptedTermsAndAKnownOneSignsInAtOnce() {
        // Credential Manager has no provider under Robolectric: the test answers as its Google data source would
        val credential = GoogleIdTokenCredential.Builder().setId("ada@example.org").setIdToken("google-id-token-1").build()
        // Reflection swaps the private googleSignInDataSource field of the repository instance the
        // component holds, so every Google sign-in the login asks for returns the credential built
        // above.
        SocialLoginRepositoryImpl::class.java.getDeclaredField("googleSignInDataSource").apply { isAccessible = true }
            .set(app.component.socialLoginRepository, object : GoogleSignInDataSource {
                // Ignores both arguments and always succeeds with the same credential.
                override suspend fun signIn(activity: Activity, filterByAuthorizedAccounts: Boolean) = Either.Right(credential)
            })
        val session = AppComponent.getBroadcastProvider(app.component).get()
        val intent = LoginRouterImpl(RuntimeEnvironment.getApplication()).createIntent(AuthenticationSource.FAVORITES_ADD, false, null)
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

        // The first container is the social button; for an account the server has not seen, it
        // opens the terms screen for a result.
        activity.requireViewById<View>(R.id.first_container).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        val tos = Robolectric.buildActivity(SocialLoginToSActivity::class.java, started.intent).setup().get()
        // Ticks the terms box before confirming with the screen's button.
        tos.requireViewById<CheckBox>(R.id.subito_tos).isChecked = true
        tos.requireViewById<View>(R.id.button).performClick()
        waitUntil { tos.isFinishing }
        // Accepting the terms alone does not log in; the session changes only after the login gets
        // the result.
        assertFalse(session.getSessionStatus() is SessionState.LoggedIn)

        shadowOf(activity).receiveResult(started.intent, shadowOf(tos).resultCode, shadowOf(tos).resultIntent)
        waitUntil { activity.isFinishing }
        // The server keys social accounts as "google:" plus the id token; getValue throws if the
        // sign-up never created the account.
        val userId = device.server.socialAccounts.getValue("google:google-id-token-1")
        assertEquals(SessionState.LoggedIn(userId), session.getSessionStatus())
        // For Google, the store keeps the account's e-mail and id token instead of a password.
        assertEquals(Credentials.Google("ada@example.org", "google-id-token-1"), AppComponent.getCredentialsStore(app.component).storedCredentials)

        // the app's requests carry the server's session: its logout ends it there
        assertTrue(device.server.sessions.containsValue(userId))
        // Logs out on the main looper; the server-side session for this user must then be gone.
        onMainLooper { app.component.sessionInteractor.logout() }
        assertFalse(device.server.sessions.containsValue(userId))

        // the known account signs in at once, with no terms to accept
        val again = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // The same account is now known, so the social button signs in directly.
        again.requireViewById<View>(R.id.first_container).performClick()
        waitUntil { again.isFinishing }
        // No activity was started for a result, so the terms screen did not appear the second
        // time.
        assertNull(shadowOf(again).peekNextStartedActivityForResult())
        assertEquals(SessionState.LoggedIn(userId), session.getSessionStatus())
    }
}
