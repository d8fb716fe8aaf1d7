/*
 * Feed item for a banner slot; two items are equal only when both are exactly BannerItem with the
 * same placement.
 */
package app.feed.item

import app.ads.banner.PagePlacement

class BannerItem(val placement: PagePlacement) : ListItem2 {

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        // The class match rejects null as well.
        if (javaClass != other?.javaClass) return false

        other as BannerItem

        if (placement != other.placement) return false

        return true
    }

    override fun hashCode() = placement.hashCode()

    override fun toString() = "Banner(placement=$placement)"
}
