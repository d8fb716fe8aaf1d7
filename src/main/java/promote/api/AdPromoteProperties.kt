/*
 * Serializable snapshot of an ad and the upsell fees chosen for it, under a fixed serial name.
 * adVersion, price, location and publicationDate may be null, and the date goes through
 * EpochDateSerializer.
 */
package promote.api

import ads2.AdImage
import ads2.AdType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.promotion.UpsellOption
import search3.Location2
import serialization.dates.EpochDateSerializer
import java.util.Date

@Serializable
@SerialName("it.subito.promote.api.AdPromoteProperties")
data class AdPromoteProperties(
    val adId: String,
    val adVersion: String?,
    val categoryId: String,
    val adType: AdType,
    val price: Int?,
    val title: String,
    val location: Location2?,
    @Serializable(with = EpochDateSerializer::class)
    val publicationDate: Date?,
    val images: List<AdImage>,
    val selectedFees: List<UpsellOption>
)
