package it.subito.adv.impl.tracking.audienceextension

import ad.targeting.TargetingAttributesMapper
import ads.source.PageSource
import autocomplete.handler.SuspendResultHandler

class ListingAudienceExtensionUseCaseImpl(
    private val audienceExtensionRepository: AudienceExtensionRepository,
    private val targetingAttributesFactory: TargetingAttributesMapper
) : SuspendResultHandler {

    /**
     * The destination comes from the source's page, so the page name sent depends on the source.
     * The Either that track returns is discarded.
     */
    override suspend fun process(input: PageSource.SearchSource) {
        val source = input
        // 1. Get targetingAttributes from the factory
        val targetingAttributes = targetingAttributesFactory.fromAdSearch(source.adSearch)

        // 2. Extract the destination from the source
        val destination = source.page

        // 3. Call the repository to send the tracking
        audienceExtensionRepository.track(targetingAttributes = targetingAttributes, destination = destination)
    }
}
