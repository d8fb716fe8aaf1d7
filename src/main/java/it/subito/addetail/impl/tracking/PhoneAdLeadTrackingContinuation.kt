/*
 * Records a phone lead for one listing ad through the shared tracker, and does nothing unless the
 * consent provider reports that consent is given.
 */
package it.subito.addetail.impl.tracking

import ads2.ListingAd
import app.classifieds.isBusinessType

internal class PhoneAdLeadTrackingContinuation(
    private val zalroRenTracker: ZalroRenTrackerImpl,
    private val ad: ListingAd
) {

    suspend fun trackPhoneAdLead() {

        if (zalroRenTracker.cmpConsentStatusProvider.isConsentGiven()) {

            zalroRenTracker.tracker.track(AdDetailLoaderContentScope.SaveNotified)

            // Sent after SaveNotified. Business-type ads get the pro phone-call lead event and all
            // other ads get CommercialChanged.
            zalroRenTracker.tracker.track(
                if (isBusinessType(ad)) {
                    AdLeadProPhoneCallEvent.LEAD_PRO_PHONE_CALL
                } else {
                    CommercialChanged
                }
            )
        }
    }

}
