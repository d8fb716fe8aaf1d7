package it.subito.adv.impl.tracking.audienceextension

import ad.targeting.AdParamsMapper
import ads2.Ad
import app.ads.Destination
import app.event.SuspendTransformer

class DetailAudienceExtensionUseCaseImpl(
    private val audienceExtensionRepository: AudienceExtensionRepositoryImpl,
    private val targetingAttributesFactory: AdParamsMapper
) : SuspendTransformer<Ad, Unit> {
    /**
     * Always tracks as AdDetail, which the repository sends as page name "adview". The result of
     * track is ignored, so failures never reach the caller.
     */
    override suspend fun process(ad: Ad) {
        // 1. Get targetingAttributes from the Ad object
        val targetingAttributes = targetingAttributesFactory.fromAd(ad)

        // 2. Call the repository to send the tracking
        audienceExtensionRepository.track(
            targetingAttributes = targetingAttributes,
            destination = Destination.AdDetail // The source is the detail View
        )
    }
}
