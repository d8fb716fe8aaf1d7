/*
 * Selector 0 gives Unit, 1 gives the AdType value, and any other selector, negative or unknown
 * included, gives the OrderBy.PriceAsc one.
 */
package app.talvitec.ui

import ads2.AdType
import search3.OrderBy

/**
 * Produces, depending on [selector], an empty result, the serializer of [AdType]
 * or the serializer of [OrderBy.PriceAsc].
 */
class LazyAdTypeFactory(val selector: Int) : () -> Any {

    override fun invoke(): Any = when (selector) {
        0 -> Unit
        1 -> {
            val baseClass = AdType::class
            val subclasses = arrayOf(
                AdType.Buy::class,
                AdType.GiveAway::class,
                AdType.Rent::class,
                AdType.Sell::class,
                AdType.Other::class,
                AdType.VacationRent::class
            )
            // Each object subtype is passed with its fully qualified name and its singleton
            // instance.
            val buy = yk.t0_2("it.subito.ad.api.ads.AdType.Buy", AdType.Buy, arrayOf())
            val giveAway = yk.t0_2("it.subito.ad.api.ads.AdType.GiveAway", AdType.GiveAway, arrayOf())
            val rent = yk.t0_2("it.subito.ad.api.ads.AdType.Rent", AdType.Rent, arrayOf())
            val sell = yk.t0_2("it.subito.ad.api.ads.AdType.Sell", AdType.Sell, arrayOf())
            val vacationRent = yk.t0_2("it.subito.ad.api.ads.AdType.VacationRent", AdType.VacationRent, arrayOf())
            // Entries line up by index with subclasses. Other, at index 4, uses its own
            // serializer(), while the other five go through yk.t0_2, so a new subtype needs a slot
            // at the same index in both arrays.
            val subclassSerializers = arrayOf<kotlinx.serialization.KSerializer<*>>(buy, giveAway, rent, sell, AdType.Other.serializer(), vacationRent)
            sk.g("it.subito.ad.api.ads.AdType", baseClass, subclasses, subclassSerializers, arrayOf())
        }
        else -> yk.t0_2("it.subito.ad.api.search.OrderBy.PriceAsc", OrderBy.PriceAsc, arrayOf())
    }
}
