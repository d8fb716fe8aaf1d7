/*
 * Suspending contract for fetching a campaign for an ad; its result is untyped and nullable.
 */
package evdetec

interface CampaignFetcher {
    suspend fun fetchCampaign(
        trackerId: String,
        adId: String,
        listId: String?,
        categoryId: Int,
    ): Any?
}
