/*
 * Forwards each MarketingCloudEvent to the Marketing Cloud SDK as a custom event built from its
 * name and attributes, but only when the consent repository's saveConsent returns true. The
 * repository is fetched through dagger's Lazy inside the coroutine for each event, and the
 * coroutine runs on the application scope plus a SupervisorJob.
 */
package it.subito.tracking.impl.marketingcloud

import app.consent.ConsentRepository
import app.tracking.event.MarketingCloudEvent
import app.tracking.event.TrackingEvent
import app.tracking.event.TypedEventListener
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.components.events.EventManager
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import dagger.Lazy as CmpConsentProvider
import kotlin.coroutines.CoroutineContext

internal class MarketingCloudTracker(
    private val cmpConsentStatusProvider: CmpConsentProvider<ConsentRepository>,
    private val coroutineContextProvider: DispatcherProvider
) : TypedEventListener<MarketingCloudEvent>(MarketingCloudEvent::class.java), CoroutineScope {

    private val scope = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScope + scope

    override fun onEvent(event: MarketingCloudEvent) {
        event as MarketingCloudEvent
        launch {
            val cmpConfiguration = cmpConsentStatusProvider.get()
            // When saveConsent returns false the event is dropped, not kept for later.
            if (!cmpConfiguration.saveConsent()) return@launch

            SFMCSdk.track(
                EventManager.customEvent(event.name, event.attributes)
            )
        }
    }

}
