package it.subito.login.impl

import android.content.Intent
import app.injection.AppComponent
import app.injection.AppComponentImpl
import app.injection.MarketplaceApplication
import app.login.intent.AuthenticationIntentFactory
import app.entry.AppStartTracker
import app.event.OneShotValue
import app.events.EventPreferencesStore
import android.content.Context
import di.factories.TwoFactorAuthToggle
import it.subito.session.api.secret.Credentials
import it.subito.tracking.impl.referrals.InstallReferrerTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionState
import stubs.server.SignedInDevice
import stubs.server.waitUntil

/**
 * Log in with e-mail and password (job 45): the login screen's model, built from the app's
 * component as the screen's injector builds it, sends the typed credentials to the replacement
 * server; the session then holds the user and the credentials are kept.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    init {
        System.setProperty("stub.server.url", device.server.baseUrl())
    }

    @After
    fun stop() {
        System.clearProperty("stub.server.url")
        device.close()
    }

    /** The Play install referrer service is not on the test device. */
    private object NoInstallReferrer : AppStartTracker {
        override suspend fun retrieve() = ""
    }

    @Test
    fun logsInAndTheSessionHoldsTheUser() {
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        val component = (RuntimeEnvironment.getApplication() as MarketplaceApplication).component
        val session = AppComponent.getBroadcastProvider(component).get()
        val prefs = component.application.getSharedPreferences("referrals", Context.MODE_PRIVATE)
        val model = LoginModelImpl(
            session, AppComponent.getCredentialsStore(component), session, LoginErrorMapper, LoginPlaceholder(),
            AppComponent.getPushTokenProvider(component).get(), AuthenticationIntentFactory { Intent() },
            AppComponent.createPasswordExpiredRouter(component), AppComponent.createRecoverPassword(component),
            AppComponent.createLoginRepository(component), InstallReferrerTracker(NoInstallReferrer, EventPreferencesStore(prefs)),
            AppComponent.createLoginFunnelTracking(component),
            TwoFactorAuthToggle(AppComponent.getRemoteToggleProvider(component).get()),
            AppComponentImpl.createTechEventsEnabledToggle(component), AppComponent.getCmpSettings(component),
        )
        fun send(intent: LoginIntent) = model.viewIntentObserver.onChanged(OneShotValue(intent))

        send(LoginIntent.SetEmail("ada@example.org"))
        send(LoginIntent.SetPassword("secret123"))
        send(LoginIntent.Login)
        waitUntil { session.getSessionStatus() is SessionState.LoggedIn }

        assertEquals(SessionState.LoggedIn(userId), session.getSessionStatus())
        assertEquals(Credentials.UserPwd("ada@example.org", "secret123"), AppComponent.getCredentialsStore(component).storedCredentials)
    }
}
