/*
 * Defines the closed set of sort orders, each a singleton with a lowercase string key, and fromKey
 * maps a stored key back to its object.
 */
package search3

import ads2.Category2
import kotlinx.serialization.Serializable

@Serializable
sealed class SortOrder {
    companion object {
        /**
         * Matches the key exactly and case-sensitively; any unmatched key, such as "PriceAsc",
         * resolves to DateDesc, and "datedesc" itself also reaches DateDesc through the else
         * branch.
         */
        fun fromKey(value: String): SortOrder = when (value) {
            Relevance.key -> Relevance
            PriceAsc.key -> PriceAsc
            PriceDesc.key -> PriceDesc
            YearAsc.key -> YearAsc
            YearDesc.key -> YearDesc
            MileageAsc.key -> MileageAsc
            MileageDesc.key -> MileageDesc
            else -> DateDesc
        }
    }

    /**
     * fromKey compares against each object's key, so keys must stay distinct for a key to map back
     * to its own object.
     */
    abstract val key: String

    @Serializable
    object DateDesc : SortOrder() {
        override val key: String = "datedesc"
    }

    @Serializable
    object MileageAsc : SortOrder() {
        override val key: String = "mileageasc"

        /**
         * Only the mileage and year orders carry this list of the AUTO and MOTO category ids; the
         * date, price and relevance orders have none.
         */
        val categories: List<String> =  listOf(Category2.AUTO.id, Category2.MOTO.id)
    }

    @Serializable
    object MileageDesc : SortOrder() {
        override val key: String = "mileagedesc"

        val categories: List<String> = listOf(Category2.AUTO.id, Category2.MOTO.id)
    }

    @Serializable
    object PriceAsc : SortOrder() {
        override val key: String = "priceasc"
    }

    @Serializable
    object PriceDesc : SortOrder() {
        override val key: String = "pricedesc"
    }

    @Serializable
    object Relevance : SortOrder() {
        override val key: String = "relevance"
    }

    @Serializable
    object YearAsc : SortOrder() {
        override val key: String = "yearasc"

        val categories: List<String> =  listOf(Category2.AUTO.id, Category2.MOTO.id)
    }

    @Serializable
    object YearDesc : SortOrder() {
        override val key: String = "yeardesc"

        val categories: List<String> =  listOf(Category2.AUTO.id, Category2.MOTO.id)
    }
}
