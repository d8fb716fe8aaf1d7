/*
 * Identifies a placement by page and position, sorting placements by position first, then page.
 */
package app.branotix

data class TouchPoint(
    val page: Page,
    val position: Position,
) : Comparable<TouchPoint> {

    /**
     * Uses enum declaration order: (LISTING, BELOW_PRICE) sorts before (AD_DETAIL, BELOW_FEATURES)
     * because BELOW_PRICE precedes BELOW_FEATURES.
     */
    override fun compareTo(other: TouchPoint): Int =
        compareValuesBy(this, other, { obj -> obj.position }, { obj -> obj.page })

    @Suppress("detekt.EnumNaming")
    enum class Page(@JvmField val value: String) {
        AD_DETAIL("AD_DETAIL"),
        LISTING("LISTING"),
        MANAGE_ADS("MANAGE_ADS"),
        UNKNOWN("UNKNOWN");

        companion object
    }

    @Suppress("detekt.EnumNaming")
    enum class Position(@JvmField val value: String) {
        BELOW_HISTORY("BELOW_HISTORY"),
        BELOW_PRICE("BELOW_PRICE"),
        BELOW_FEATURES("BELOW_FEATURES"),
        BELOW_DESCRIPTION("BELOW_DESCRIPTION"),
        BELOW_ADVERTISER("BELOW_ADVERTISER"),
        ASIDE("ASIDE"),
        ADS_FILTERS("ADS_FILTERS"),
        TOP_ADS("TOP_ADS"),
        NINTH_POSITION("NINTH_POSITION"),
        UNKNOWN("UNKNOWN");

        companion object
    }
}
