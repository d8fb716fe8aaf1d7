package app.filters

import ads.labels.lookupLabel

/**
 * The search fields of a category and ad type, in the order the filters screen shows them. A
 * category and ad type with a price field (one that ads.labels.FieldLabels labels) get the price
 * range: a lower bound sent as "ps" and an upper bound sent as "pe", both picked from the values
 * of the prices datasource.
 */
object CategoryFieldSchema {

    private const val PRICE = "/price"
    private const val PRICES_DATASOURCE = "v1/values/prices"

    /**
     * The groups of fields of [category] for [adType]; null when the pair has no search fields.
     */
    fun getFields(category: String, adType: String): List<FilterGroup>? {
        if (lookupLabel(category, adType, PRICE) == null) return null
        val price = RangeFilter(
            uri = PRICE,
            minimum = ListFilter("$PRICE/min", PRICES_DATASOURCE, "ps", false),
            maximum = ListFilter("$PRICE/max", PRICES_DATASOURCE, "pe", false),
        )
        return listOf(FilterGroup(listOf(price)))
    }
}
