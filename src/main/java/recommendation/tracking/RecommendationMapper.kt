/*
 * Converts ads and widget context into the recommendation schema objects that tracker events
 * attach: a ranked item list for impression events, and a metadata block shared by every widget
 * event. The metadata's schema name and query parameters are chosen from the RecommendationKind
 * passed in.
 */
package recommendation.tracking

import ads2.Ad
import androidx.annotation.VisibleForTesting
import com.oblera.shared.events.schema.objects.RecommendationItem
import com.oblera.shared.events.schema.objects.RecommendationList
import com.oblera.shared.events.schema.objects.RecommendationMetadata

internal object RecommendationMapper {
    fun toRecommendationList(ads: List<Ad>): RecommendationList {
        // Rank is one-based and follows list order, so the ad at index 2 gets rank 3; an empty ad
        // list yields an empty RecommendationList.
        val items = ads.mapIndexed { index, ad ->
            RecommendationItem("subito", "classified", ad.urn).apply {
                rank = index + 1
            }
        }
        return RecommendationList(items)
    }

    @VisibleForTesting
    fun buildMetadata(
        transactionId: String,
        listName: String,
        recommendationType: RecommendationKind,
        source: RecommendationMetadata.Source
    ): RecommendationMetadata {
        // The when has no else branch, so it must cover every RecommendationType; a new type
        // without a branch stops compilation.
        val schema = when (recommendationType.recommendationType) {
            RecommendationMetadata.RecommendationType.TrendingAds -> "trending-ads"
            RecommendationMetadata.RecommendationType.UserBased -> "user-based"
            RecommendationMetadata.RecommendationType.RelatedItems -> "related-items"
        }
        return RecommendationMetadata("subito", schema).apply {
            this.recommendationType = recommendationType.recommendationType
            this.id = transactionId
            this.listName = listName
            this.source = source

            // Only related-items metadata gets query parameters, carrying the item's SDRN id;
            // user-based metadata leaves queryParams unset.
            if (recommendationType is RecommendationKind.RelatedItems) {
                queryParams = ItemIdObject(recommendationType.sdrnItemId)
            }
        }
    }
}
