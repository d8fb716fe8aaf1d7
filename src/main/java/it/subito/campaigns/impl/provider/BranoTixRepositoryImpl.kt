package it.subito.campaigns.impl.provider

import app.core.Either
import app.branotix.BranoTixItem
import evdetec.CampaignFetcher
import campaigns.network.CampaignsApi

internal class BranoTixRepositoryImpl(private val service: CampaignsApi) : CampaignFetcher {
    override suspend fun fetchCampaign(
        feed: String,
        segment: String,
        filter: String?,
        count: Int,
    ): List<BranoTixItem> {
        // Fetch more items than needed to have enough after deduplication
        val fetchCount = if (count > 1) count * 2 else count
        // For example, a count of 3 requests 6 items, while a count of 1 or less is sent
        // unchanged.
        val result = service.fetchRetailFeed(
            advertiserId = feed,
            categoryId = segment,
            query = filter,
            size = fetchCount,
        )
        // Items without an id are dropped before take(count), so none of them uses up a slot
        // in the result. A failed call returns an empty list.
        return when (result) {
            is Either.Right -> {
                // Deduplicate items by ID and take only the requested count
                result.value.items.distinctBy { item -> item.id }
                    .filter { item -> item.id != null }.take(count).mapNotNull { item ->
                        item.id?.let { id ->
                            BranoTixItem(
                                id = id,
                                title = item.title ?: "",
                                description = item.description ?: "",
                                image = item.image,
                                price = item.price ?: 0.0,
                                url = item.url ?: "",
                            )
                        }
                    }
            }
            is Either.Left -> emptyList()
        }
    }
}
