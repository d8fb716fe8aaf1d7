/*
 * Models ad kinds as a sealed hierarchy: five singleton cases, each with a fixed one-letter id,
 * plus Unknown, which carries any other id. Each case has its own serial name, so kotlinx
 * serialization can tell the cases apart polymorphically. The companion turns a raw id back into a
 * case and builds comma-joined id lists from the known cases.
 */
package ads2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.ad.api.ads.AdType")
sealed class AdType {
    /**
     * The code both companion methods compare by, so two cases with equal ids are treated as the
     * same.
     */
    abstract val id: String

    @Serializable
    @SerialName("it.subito.ad.api.ads.AdType.Buy")
    data object Buy : AdType() {
        override val id: String = "k"
    }

    @Serializable
    @SerialName("it.subito.ad.api.ads.AdType.Sell")
    data object Sell : AdType() {
        override val id: String = "s"
    }

    @Serializable
    @SerialName("it.subito.ad.api.ads.AdType.Rent")
    data object Rent : AdType() {
        override val id: String = "u"
    }

    @Serializable
    @SerialName("it.subito.ad.api.ads.AdType.GiveAway")
    data object GiveAway : AdType() {
        override val id: String = "g"
    }

    @Serializable
    @SerialName("it.subito.ad.api.ads.AdType.VacationRent")
    data object VacationRent : AdType() {
        override val id: String = "h"
    }

    /**
     * Keeps an unrecognised id rather than failing, e.g. fromId("x") gives Unknown("x"), whose id
     * is still "x".
     */
    @Serializable
    @SerialName("it.subito.ad.api.ads.AdType.Unknown")
    data class Unknown(
        override val id: String
    ) : AdType()

    companion object {

        // Ids without a known type map to Unknown.
        fun fromId(id: String): AdType = when (id) {
            Buy.id -> Buy
            Sell.id -> Sell
            Rent.id -> Rent
            GiveAway.id -> GiveAway
            VacationRent.id -> VacationRent
            else -> Unknown(id)
        }

        // Comma-separated ids of all known ad types except the excluded ones.
        fun joinIds(excluded: Set<AdType>): String {
            // toSet keeps insertion order, so output follows Sell, Rent, Buy, VacationRent,
            // GiveAway, e.g. excluding Buy yields "s,u,h,g".
            val allIds = listOf(
                Sell.id, Rent.id, Buy.id, VacationRent.id, GiveAway.id
            ).toSet()
            // Matching is by id, so Unknown("k") in excluded removes Buy, while other Unknown ids
            // remove nothing.
            val excludedIds = excluded.asSequence().map { it.id }.toSet()
            // An empty excluded set returns all five ids.
            return (allIds - excludedIds).joinToString(",")
        }
    }
}
