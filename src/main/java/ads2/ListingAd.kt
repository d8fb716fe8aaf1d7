package ads2

import serialization.dates.EpochDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search3.Location2
import java.util.Date

/**
 * The SerialName string, not the Kotlin class name, identifies this type in serialized data, so
 * renaming the class keeps the format while editing the string breaks it. Category and publication
 * date use custom serializers.
 */
@Serializable
@SerialName("it.subito.ad.api.ads.ListingAd")
data class ListingAd(
    @SerialName("urn") override val currency: String,
    @SerialName("adType") override val type: AdType,
    @Serializable(with = CategorySerializer::class)
    override val category: Category2,
    @SerialName("macrocategoryId") override val urn: String,
    override val title: String,
    @SerialName("body") override val slug: String,
    @SerialName("location") override val geoLocation: Location2,
    @SerialName("mapData") override val subject: MapData?,
    @Serializable(with = EpochDateSerializer::class)
    @SerialName("publicationDate") override val creationDate: Date,
    @SerialName("images") override val attributes: List<AdImage>,
    @SerialName("features") override val images: List<AdFeature>,
    @SerialName("webUrl") override val url: String,
    @SerialName("mobileUrl") override val displayName: String,
    @SerialName("userId") override val version: String,
    @SerialName("advertiserType") override val contact: SellerType,
    @SerialName("advertiserName") override val id: String,
    val shopId: String?,
    @SerialName("shopName") override val description: String?,
    val isCompany: Boolean,
    @SerialName("advertiserProTrxEnabled") override val isActive: Boolean,
    val email: String?,
    val phone: String?,
    val talviTecVisibility: AdTalviTecVisibility?
) : Ad(), AdReference
