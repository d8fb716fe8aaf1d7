/*
 * Holds one ad as an immutable serializable record, fulfilling both the Ad base class and
 * AdReference through its overridden properties; the category and publication date go through
 * their own serializers, and shop, contact and visibility fields are nullable.
 */
package ads2

import serialization.dates.EpochDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search3.Location2
import java.util.Date

/**
 * The fixed serial name, not the class name, identifies this type in serialized data, so moving or
 * renaming the class keeps stored or received payloads readable while the name stays.
 */
@Serializable
@SerialName("it.subito.ad.api.ads.ListingAd")
data class ListingAd(
    override val urn: String,
    override val adType: AdType,
    @Serializable(with = CategorySerializer::class)
    override val category: Category2,
    override val macrocategoryId: String,
    override val title: String,
    override val body: String,
    override val location: Location2,
    override val mapData: MapData?,
    @Serializable(with = EpochDateSerializer::class)
    override val publicationDate: Date,
    override val images: List<AdImage>,
    override val features: List<AdFeature>,
    override val webUrl: String,
    override val mobileUrl: String,
    override val userId: String,
    override val advertiserType: SellerType,
    override val advertiserName: String,
    val shopId: String?,
    override val shopName: String?,
    val isCompany: Boolean,
    override val advertiserProTrxEnabled: Boolean,
    val email: String?,
    val phone: String?,
    val talviTecVisibility: AdTalviTecVisibility?
) : Ad(), AdReference
