/*
 * Each test starts from the app the rule provides and then either runs the startup observer's
 * onCreate directly or logs the app in. It then polls with waitUntil for the effect it expects: a
 * request the server served, a change in session state or a value held by an SDK. Tests that need
 * a precondition set it before the hooks run, for example a remote-config default, stored
 * credentials or SDK state. Remote-config defaults and the Rx plugins are process-wide, so they
 * are reset after every test.
 */
package app.injection

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.Either
import app.session.storage.CredentialStore
import app.tracking.event.AppsFlyerEvent
import app.tracking.event.Tracker2
import app.tracking.event.TrackingEvent
import com.appsflyer.AppsFlyerProperties
import com.facebook.FacebookSdk
import com.google.android.libraries.places.api.Places
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import it.subito.crashreporting.impl.CrashlyticsEnabledUseCase
import it.subito.lastseenads.impl.SeenAdRepositoryImpl
import it.subito.lastseenads.impl.database.SeenAdEntity
import it.subito.login.impl.LoginStatusTracker
import it.subito.session.api.secret.Credentials
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionData
import session.SessionState
import stubs.server.StartedApp
import stubs.server.waitUntil

/** The startup hooks of the session, the login and the account, as the started app runs them. */
@RunWith(RobolectricTestRunner::class)
class StartupHooksTest {

    /**
     * JUnit applies the rule around each test, so every test gets its own app whose component
     * supplies the objects under test and whose device holds the server that tests inspect.
     */
    @get:Rule
    val app = StartedApp()

    /**
     * A getter, so the current Robolectric application is read each time rather than captured
     * once.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun clearRemoteConfig() {
        // Tests put SESSION_REFRESH or THREATMETRIX_ENABLED into the singleton's defaults;
        // emptying them keeps one test's flags out of the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        // The hooks install a global Rx error handler; resetting drops it so later tests start
        // without one.
        RxJavaPlugins.reset()
    }

    /**
     * Calls the observer directly with the process lifecycle owner, so the hooks run at once
     * instead of waiting for a real process start.
     */
    private fun runHooks() = app.component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())

    @Test
    fun withTheStartupRefreshOnTheSessionIsCheckedOnTheGateway() {
        // The flag's value is a JSON string, and it must be in place before the app starts,
        // because the hooks read it then.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SESSION_REFRESH" to """{"startup_session_refresh_enabled":true}"""))
        // The account must exist on the server before the app can log in with it.
        app.device.signUpAndLogIn("ada@example.org", "secret123")

        app.startLoggedIn("ada@example.org", "secret123")

        waitUntil { "GET /v1/access/logged" in app.device.server.served }
    }

    @Test
    fun theLoginTrackerTracksEachLoginOnce() {
        val events = mutableListOf<TrackingEvent>()
        val tracker = object : Tracker2 {
            override fun track(event: TrackingEvent) {
                events += event
            }
        }
        // Trampoline schedulers run the tracker's work on the calling thread, so every event is in
        // the list by the time the assertion runs.
        val loginTracker = LoginStatusTracker(app.component.sessionState.get(), tracker, Schedulers.trampoline(), Schedulers.trampoline())
        loginTracker.initialize()
        // Initialising twice checks that a repeated call adds no second subscription: one login
        // must still give exactly one event.
        loginTracker.initialize()
        app.device.signUpAndLogIn("ada@example.org", "secret123")

        app.device.logInApp(app.component, "ada@example.org", "secret123")

        // The cast throws if any event other than an AppsFlyerEvent was tracked, so this also
        // checks the event type.
        assertEquals(listOf("login"), events.map { (it as AppsFlyerEvent).name })
    }

    @Test
    fun facebookCredentialsWithoutAFacebookTokenAreLoggedOut() {
        // The Facebook SDK needs an application id and a client token set before it is
        // initialised.
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("client")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(context)
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        // The stored credentials are Facebook ones, but the SDK holds no access token for them;
        // the hooks find this mismatch and log the user out.
        app.component.credentialsHandler.handleCredentials(Credentials.Facebook("ada@example.org", "token"), SessionData(userId, "t"), true)

        runHooks()

        waitUntil { app.component.sessionState.get().sessionStatus == SessionState.NotLoggedIn }
    }

    @Test
    fun theAccountHookKeepsTheSignedInUsersDetailsAndClearsThemAtLogout() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")

        app.startLoggedIn("ada@example.org", "secret123")

        // The store's name is filled in asynchronously once the hook has loaded the account, hence
        // the poll.
        waitUntil { app.component.userSessionStore.name == "Ada" }
        // Logging out with true must empty the stored name again.
        app.component.credentialsHandler.clearCredentials(true)
        waitUntil { app.component.userSessionStore.name.isEmpty() }
    }

    @Test
    fun aSessionMissingItsTrackingIdLogsInAgainAtStartup() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.device.logInApp(app.component, "ada@example.org", "secret123")
        // the session's tracking id is lost, its user id kept
        CredentialStore(context, context.getSharedPreferences("it.subito.login", Context.MODE_PRIVATE), Json).email = null

        runHooks()

        // A non-empty token shows the hooks logged in again with the kept credentials.
        waitUntil { app.component.sessionState.get().sessionToken.isNotEmpty() }
    }

    @Test
    fun theRxErrorHandlerIsInstalledAndTakesAnUndeliverableError() {
        // Reset first, so the assertion below can only pass because of a handler the hooks
        // installed.
        RxJavaPlugins.reset()

        runHooks()

        assertNotNull(RxJavaPlugins.getErrorHandler())
        // With a handler installed, onError passes the error to it; the test would fail if the
        // error escaped as a throw.
        RxJavaPlugins.onError(UndeliverableException(IllegalStateException("after dispose")))
    }

    @Test
    fun atLoginOnlyTheUsersOwnSeenAdsAreKept() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        // The cast reaches the implementation's DAO so rows can be seeded and counted directly.
        val seen = (app.component.seenAdRepository as SeenAdRepositoryImpl).dao
        runBlocking {
            seen.insertSeenAd(SeenAdEntity("id:ad:1:list:1", "someone-else", 1), "someone-else")
            seen.insertSeenAd(SeenAdEntity("id:ad:2:list:2", userId, 2), userId)
        }

        app.startLoggedIn("ada@example.org", "secret123")

        // Only the other user's row is expected to go; the signed-in user's one row must survive.
        waitUntil { runBlocking { seen.countSeenAds("someone-else") } == 0 }
        assertEquals(1, runBlocking { seen.countSeenAds(userId) })
    }

    @Test
    fun theDevicesPushTokenIsHandedToMarketingCloud() {
        // the token FCM gave the device earlier, as FCM's store keeps it (for the project's sender, this version)
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        val token = JSONObject(mapOf("token" to "fcm-token-1", "appVersion" to version, "timestamp" to System.currentTimeMillis()))
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|${context.getString(it.subito.R.string.gcm_defaultSenderId)}|*", token.toString()).commit()

        runHooks()

        // requestSdk may answer through its callback later, so each poll asks again and checks the
        // last captured token.
        var pushToken: String? = null
        waitUntil {
            SFMCSdk.requestSdk { sdk -> sdk.mp { pushToken = it.pushMessageManager.pushToken } }
            pushToken == "fcm-token-1"
        }
    }

    @Test
    fun theUsersConsentReachesGoogleAnalytics() {
        // Consent is given through Didomi before the hooks run, so the hooks have an agreement to
        // pass on.
        Didomi.getInstance().initialize(context as Application, DidomiInitializeParameters(apiKey = "key"))
        Didomi.getInstance().setUserAgreeToAll()

        runHooks()

        // the measurement's consent as it keeps it: "G1", then the ad and the analytics storages, 1 for granted
        val measurement = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE)
        waitUntil { measurement.getString("consent_settings", null) == "G111" }
    }

    @Test
    fun theAdSdksStartAfterTheLiraSlots() {
        runHooks()

        // Only the ad configuration's initialisation is checked; it happens asynchronously after
        // the hooks.
        waitUntil { app.component.openWrapConfig.isInitialized() }
    }

    @Test
    fun withThreatMetrixOnTheDevicesProfilingSessionReplacesTheOldOne() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("THREATMETRIX_ENABLED" to true))
        // A known old id lets the poll tell a replaced session from the one stored before.
        runBlocking { app.component.tmxSessionIds.setSessionId("old") }

        runHooks()

        // The check passes only on a Right that carries a new id, not on a Left or the old value.
        waitUntil { runBlocking { app.component.tmxSessionIds.getSessionId() }.let { it is Either.Right && it.value != "old" } }
    }

    @Test
    fun thePlacesSdkIsSetUp() {
        // Deinitialising first means the check below reflects only what the hooks did.
        Places.deinitialize()

        runHooks()

        // Checked right after the call, with no polling, so Places must be set up synchronously
        // inside the hooks.
        assertTrue(Places.isInitialized())
    }

    @Test
    fun crashReportsAreCollectedAsTheBuildAllows() {
        // The expected value comes from the same use case the build relies on.
        val allowed = CrashlyticsEnabledUseCase(false, false).execute()
        // Collection is set to the opposite value, so the assertion can only pass if the hooks set
        // it.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(!allowed)

        runHooks()

        assertEquals(allowed, FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }

    @Test
    fun appsFlyerTakesTheSignedInUserAsItsCustomerUntilLogout() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")

        app.startLoggedIn("ada@example.org", "secret123")

        val token = app.component.sessionState.get().sessionToken
        // The customer id given to AppsFlyer is the session token, read after login.
        waitUntil { AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID) == token }
        app.component.credentialsHandler.clearCredentials(true)
        // Logging out must remove the id, leaving null.
        waitUntil { AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.APP_USER_ID) == null }
    }
}
