/*
 * Adapter item with three optional Int values for a title, a title drawable and a subtitle,
 * compared and hashed by value.
 */
package app.lastseen

import app.ads.adapter.AdapterItem

internal class LastSeenAdsItem(val title: Int? = null, val titleDrawable: Int? = null, val subtitle: Int? = null) : AdapterItem {
    override fun toString(): String {
        return "LastSeenAdsItem(title=$title, titleDrawable=$titleDrawable, subtitle=$subtitle)"
    }

    override fun hashCode(): Int {
        // Null fields count as 0: title 1 with the rest null gives 1, then 31, then 961.
        var result = if (title != null) title.hashCode() else 0
        result = 31 * result + (titleDrawable?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is LastSeenAdsItem) return false;

        if (title != other.title) return false
        if (titleDrawable != other.titleDrawable) return false
        if (subtitle != other.subtitle) return false

        return true
    }
}
