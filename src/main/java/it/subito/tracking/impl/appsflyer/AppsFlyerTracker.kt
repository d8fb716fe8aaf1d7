/*
 * Forwards each AppsFlyerEvent to the AppsFlyer SDK by name and attributes, but only when the
 * consent repository allows AppsFlyer. The check runs in a coroutine on the application scope
 * joined with an owned Job, so logging happens asynchronously. The consent repository is resolved
 * lazily, on first use.
 */
package it.subito.tracking.impl.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import app.consent.ConsentRepository
import app.tracking.event.AppsFlyerEvent
import app.tracking.event.TypedEventListener
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dagger.Lazy as CmpConsentProvider
class AppsFlyerTracker(
    private val context: Context,
    private val appsFlyer: AppsFlyerLib,
    private val cmpConsentStatusProvider: CmpConsentProvider<ConsentRepository>,
    private val coroutineContextProvider: DispatcherProvider
) : TypedEventListener<AppsFlyerEvent>(AppsFlyerEvent::class.java), CoroutineScope {

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScope + job

    override fun onEvent(event: AppsFlyerEvent) {
        launch {
            // Consent is checked again for every event rather than kept in this class.
            if (cmpConsentStatusProvider.get().isAppsFlyerAllowed()) {
                appsFlyer.logEvent(context, event.name, event.attributes)
            }
        }
    }
}
