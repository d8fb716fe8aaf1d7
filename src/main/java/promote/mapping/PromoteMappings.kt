/*
 * Stateless extension functions that turn promote data into tracking-schema values. They build a
 * paid-option key from group and option names, turn promoted-ad properties into a ClassifiedAd,
 * and give a promote entry point both a source tag and an event type.
 */
package promote.mapping

import ads2.AdType
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.objects.ClassifiedAd
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.api.model.PaidOption
import promote.api.AdPromoteProperties
import pulse.converters.fromLocation
import pulse.converters.categoryName

/**
 * Joins group name and option name with a hyphen; group "visibility" and name "top" give
 * "visibility-top".
 */
public fun PaidOption.toPaidOptionKey(): String {
    return "$groupName-$name"
}

public fun AdPromoteProperties.toClassifiedAd(): ClassifiedAd {
    // A category id that resolves to no name yields an empty category string instead of null.
    return ClassifiedAd("subito", adId, title, categoryName(categoryId).orEmpty())
        .apply {
            this.adId = this@toClassifiedAd.adId
            currency = "EUR"
            // The ad type is resolved again through AdType.fromId from its id. Unknown falls back
            // to SELL, and both rent kinds collapse into RENT.
            adType = when (AdType.fromId(this@toClassifiedAd.adType.id)) {
                is AdType.Sell, is AdType.Unknown -> ClassifiedAd.AdType.SELL
                is AdType.Buy -> ClassifiedAd.AdType.BUY
                is AdType.Rent, is AdType.VacationRent -> ClassifiedAd.AdType.RENT
                is AdType.GiveAway -> ClassifiedAd.AdType.GIVE
            }
            // Price and location are set only when the source has them, otherwise they keep the
            // ClassifiedAd defaults.
            this@toClassifiedAd.price?.let {
                price = it.toDouble()
            }
            this@toClassifiedAd.location?.let {
                location = fromLocation(it)
            }
        }
}

public fun PromoteEntryPoint.toSourceTag(): String {
    return when (this) {
        PromoteEntryPoint.MANAGE_ADS,
        PromoteEntryPoint.AD_PROLONG -> "promote-ad"

        PromoteEntryPoint.HOMEPAGE -> "promote-ad-home"

        PromoteEntryPoint.AD_INSERT,
        PromoteEntryPoint.EDIT_AD -> "aif"
    }
}

/**
 * Ad insert maps to Create and edit to Update. The remaining three entry points all count as
 * Purchase.
 */
public fun PromoteEntryPoint.toEventType(): EventType {
    return when (this) {
        PromoteEntryPoint.MANAGE_ADS,
        PromoteEntryPoint.AD_PROLONG,
        PromoteEntryPoint.HOMEPAGE -> EventType.Purchase

        PromoteEntryPoint.AD_INSERT -> EventType.Create

        PromoteEntryPoint.EDIT_AD -> EventType.Update
    }
}
