/*
 * Records contact actions on an ad detail screen. Each public method sends its click or call event
 * at once, then launches coroutines that check consent and, when it is given, send reply events
 * and sometimes lead events, split by business or private seller. Coroutines run in the
 * application scope joined with a Job owned by this instance. Mail leads and buy-or-offer clicks
 * send only reply events, while phone leads and calls with tracking data also send lead events.
 */
package it.subito.addetail.impl.tracking

import app.classifieds.isBusinessType
import ads2.ListingAd
import app.consent.ConsentRepository
import app.contact.ContactMethod
import it.subito.addetail.api.router.TrackingData
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ad.pulse.events.AdDetailEvent
import ad.pulse.events.PulseZalroRenClick
import app.search2.ControlState
import app.tracking.event.Tracker2

class ZalroRenTrackerImpl(
    private val searchTrackingInfoProvider: ControlState,
    private val tracker: Tracker2,
    private val cmpConsentStatusProvider: ConsentRepository,
    private val coroutineContextProvider: DispatcherProvider
) : TrackingActionListener, CoroutineScope {

    /**
     * Parent of every coroutine launched here; it is added to the application context each time
     * coroutineContext is read.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = coroutineContextProvider.applicationScope.plus(job)

    /**
     * The sticky flag picks the STICKY or DEFAULT position for the click event.
     */
    override fun trackMailLead(ad: ListingAd, isSticky: Boolean) {
        val event = PulseZalroRenClick(
            ad,
            if (isSticky) PulseZalroRenClick.ZalroRenPosition.STICKY else PulseZalroRenClick.ZalroRenPosition.DEFAULT
        )
        tracker.track(event)
        trackZalroRen(ad)
    }

    override fun trackPhoneLead(ad: ListingAd, isSticky: Boolean) {
        val event = PulseZalroRenClick(
            ad,
            if (isSticky) PulseZalroRenClick.ZalroRenPosition.STICKY else PulseZalroRenClick.ZalroRenPosition.DEFAULT
        )
        tracker.track(event)
        trackZalroRen(ad)

        // This coroutine and the one in trackZalroRen run separately. Consent is fetched twice, and
        // nothing here orders lead events against reply events.
        launch {
            if (cmpConsentStatusProvider.fetchConsent()) {
                tracker.track(AdLeadEvent.LEAD)
                tracker.track(
                    if (ad.isBusinessType) {
                        AdLeadProMailEvent.LEAD_PRO_MAIL
                    } else {
                        AdLeadPrivateMailEvent.LEAD_PRIVATE_MAIL
                    }
                )
            }
        }
    }

    /**
     * No lead event here, only the offer click and the consented reply events.
     */
    override fun trackBuyOrOffer(ad: ListingAd, cta: ContactMethod?, fromStickyCta: Boolean) {
        val event = PulseAdOfferClick(ad, cta, fromStickyCta)
        tracker.track(event)
        trackZalroRen(ad)
    }

    override fun trackWithData(
        ad: ListingAd,
        trackingData: TrackingData,
        cta: ContactMethod
    ) {
        // Search state is read on every call but only attached for listing and gallery sources.
        // Any other source, deep link included, sends the call event with null search info.
        val source = trackingData.source
        val searchTrackingInfo = searchTrackingInfoProvider.get()
        val searchInfo = when (source) {
            TrackingData.Source.LISTING.value,
            TrackingData.Source.GALLERY.value -> {
                searchTrackingInfo
            }
            else -> null
        }
        val event = AdDetailEvent.Call(ad, searchInfo, cta)
        tracker.track(event)
        trackZalroRen(ad)

        // Lead events here use the phone-call kinds, pro or private by seller type.
        launch {
            if (cmpConsentStatusProvider.fetchConsent()) {
                tracker.track(AdLeadEvent.LEAD)
                tracker.track(
                    if (ad.isBusinessType) {
                        AdLeadProPhoneCallEvent.LEAD_PRO_PHONE_CALL
                    } else {
                        AdLeadPrivatePhoneCallEvent.LEAD_PRIVATE_PHONE_CALL
                    }
                )
            }
        }
    }

    // Reply events are only sent once the user has given consent
    private fun trackZalroRen(ad: ListingAd) {
        // A false consent result sends nothing, and nothing is retried.
        launch {
            if (cmpConsentStatusProvider.fetchConsent()) {
                tracker.track(ZalroRenEvent.REPLY)
                tracker.track(
                    if (ad.isBusinessType) {
                        ZalroRenProEvent.REPLY_PRO
                    } else {
                        ZalroRenPrivateEvent.REPLY_PRIVATE
                    }
                )
            }
        }
    }
}
