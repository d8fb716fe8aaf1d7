/*
 * Sets up the AppsFlyer SDK at startup. It registers the deep-link listener, initializes the SDK,
 * keeps the customer user id in step with the session, and starts tracking in a coroutine on the
 * main dispatcher. A shared-preference flag records whether a start ever succeeded, and that flag
 * gates both the consent check and any stop. The coroutine scope joins the main dispatcher with a
 * Job owned by this instance. stopTrackingIfNotAllowed can be called later to check consent again
 * and stop a running SDK.
 */
package it.subito.tracking.impl.appsflyer

import session.credentials.SessionState as SessionStatusProvider
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.appsflyer.deeplink.DeepLinkListener
import app.consent.ConsentRepository
import io.reactivex.disposables.Disposable
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.Logs
import dagger.Lazy as CmpConsentProvider
import session.SessionState
import app.init.Initializable

internal class AppsFlyerInitializer(
    private val context: Context,
    private val appsFlyerLib: AppsFlyerLib,
    private val sessionStatusProvider: SessionStatusProvider,
    private val cmpConsentStatusProvider: CmpConsentProvider<ConsentRepository>,
    private val coroutineContextProvider: DispatcherProvider,
    private val sharedPreferences: SharedPreferences,
    private val deepLinkListener: DeepLinkListener,
    private val debugLog: Boolean
) : Initializable, CoroutineScope {

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.mainDispatcher + job

    override fun initialize() {
        with(appsFlyerLib) {
            subscribeForDeepLink(deepLinkListener)

            setDebugLog(debugLog)

            try {
                init("YOUR_APPSFLYER_DEV_KEY", AppsFlyerConversionLogger(), context)

                // The null check stops repeated initialize calls from adding a second session
                // subscription. Each emitted session state then updates the customer user id.
                if (disposable == null) {
                    disposable = sessionStatusProvider.stateSubject
                        .subscribe { setCustomerUserId(it) }
                }

            } catch (e: Exception) {
                Logs.forest.error(e)
            }

            // Runs after a successful start, so the user id matches the session status at that
            // moment.
            val onStartedAction: () -> Unit = { setCustomerUserId(sessionStatusProvider.sessionStatus) }

            val wasInitialized = sharedPreferences.getBoolean("appsFlyerStartEverCalled", false)

            val wasStopped = isStopped
            // If the SDK is stopped but has started before, stop(false) resumes it so the start
            // below can take effect.
            if (wasStopped && wasInitialized) {
                stop(false, context)
            }

            // Consent is only checked when the SDK has been started before
            launch {
                // When consent is missing, the SDK is stopped and start is skipped for this run.
                if (wasInitialized && !cmpConsentStatusProvider.get().isAppsFlyerAllowed()) {
                    stopTrackingIfStarted()
                    return@launch
                }
                start(
                    context,
                    "YOUR_APPSFLYER_DEV_KEY",
                    object : AppsFlyerRequestListener {
                        override fun onSuccess() {
                            // Only a successful start sets the flag, so after a failed start the
                            // next launch again skips the consent check.
                            sharedPreferences.edit { putBoolean("appsFlyerStartEverCalled", true) }
                            onStartedAction()
                        }

                        override fun onError(p0: Int, p1: String) {
                        }
                    }
                )
            }
        }
    }

    /**
     * Stops only an SDK that is running and has had at least one successful start.
     */
    private fun stopTrackingIfStarted() = with(appsFlyerLib) {
        if (!isStopped && sharedPreferences.getBoolean("appsFlyerStartEverCalled", false)) {
            stop(true, context)
        }
    }

    fun stopTrackingIfNotAllowed() {
        launch {
            with(cmpConsentStatusProvider.get()) {
                if (!isAppsFlyerAllowed()) {
                    stopTrackingIfStarted()
                }
            }
        }
    }

    /**
     * A logged-in session passes its session token as the user id; any other state passes null.
     */
    private fun setCustomerUserId(state: SessionState) {
        val sessionToken = when (state) {
            is SessionState.LoggedIn -> sessionStatusProvider.getSessionToken()
            else -> null
        }
        appsFlyerLib.setCustomerUserId(sessionToken)
    }

    private var disposable: Disposable? = null
}
