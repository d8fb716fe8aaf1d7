/*
 * Pushes the consent choices held by the consent management provider into Firebase Analytics once,
 * when initialize is called. The work runs in a coroutine on the application scope combined with
 * this object's own SupervisorJob, so one failing launch does not cancel other coroutines started
 * here.
 */
package it.subito.tracking.impl.firebase

import app.init.Initializable
import app.logging.Logs
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.setConsent
import it.subito.cmp.impl.CmpConsentStatusProviderImpl
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class GoogleAnalyticsConsentInitializer(
    private val contextProvider: DispatcherProvider,
    private val cmpConsentStatusProvider: CmpConsentStatusProviderImpl,
) : Initializable, CoroutineScope {

    private val scope = SupervisorJob()
    override val coroutineContext get() = contextProvider.applicationScope + scope

    override fun initialize() {
        launch {
            // Analytics storage depends only on the consent for this specific vendor id, while the
            // three ad flags below follow the general consent answer.
            val cmpConsentStatus = if (cmpConsentStatusProvider.checkVendorConsent("c:googleana-4TXnJigR")) {
                ConsentStatus.GRANTED
            } else {
                ConsentStatus.DENIED
            }

            val isConsentGiven = if(cmpConsentStatusProvider.isConsentGiven())
            {
                ConsentStatus.GRANTED
            } else {
                ConsentStatus.DENIED
            }

            // All four consent types are set in one call, and ad storage, ad user data and ad
            // personalization always receive the same status.
            Firebase.analytics.setConsent {
                analyticsStorage = cmpConsentStatus
                adStorage = isConsentGiven
                adUserData = isConsentGiven
                adPersonalization = isConsentGiven
            }
            Logs.logVerbose("Google Analytics Consent has been updated successful: ${cmpConsentStatus.name}")
            Logs.logVerbose("Google Consent has been updated successful: ${isConsentGiven.name}")
        }
    }

}
