/*
 * Models the two recommendation sources a widget can report. Each one carries the schema
 * RecommendationType that RecommendationMapper.buildMetadata switches on, and RelatedItems also
 * keeps the item it relates to so its SDRN id can fill the query parameters.
 */
package recommendation.tracking

import com.oblera.shared.events.schema.objects.RecommendationMetadata
import com.oblera.shared.events.schema.objects.SchemaObjectWithoutType

sealed class RecommendationKind(val recommendationType: RecommendationMetadata.RecommendationType) {
    object UserBased : RecommendationKind(RecommendationMetadata.RecommendationType.UserBased)

    class RelatedItems(private val itemId: String) : RecommendationKind(RecommendationMetadata.RecommendationType.RelatedItems) {
        val sdrnItemId = SchemaObjectWithoutType.buildSdrnId("subito", "classified", itemId)

        /**
         * Equality and hashing use only itemId, so two instances for the same item compare equal,
         * and sdrnItemId, being derived from it, needs no check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RelatedItems) return false
            if (itemId != other.itemId) return false
            return true
        }

        override fun hashCode(): Int {
            return itemId.hashCode()
        }

        override fun toString(): String {
            return "RelatedItems(itemId=$itemId)"
        }
    }
}
