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
    @SerialName("urn") override val urn: String,
    @SerialName("adType") override val adType: AdType,
    @Serializable(with = CategorySerializer::class)
    override val category: Category2,
    @SerialName("macrocategoryId") override val macrocategoryId: String,
    override val title: String,
    @SerialName("body") override val body: String,
    @SerialName("location") override val location: Location2,
    @SerialName("mapData") override val mapData: MapData?,
    @Serializable(with = EpochDateSerializer::class)
    @SerialName("publicationDate") override val publicationDate: Date,
    @SerialName("images") override val images: List<AdImage>,
    @SerialName("features") override val features: List<AdFeature>,
    @SerialName("webUrl") override val webUrl: String,
    @SerialName("mobileUrl") override val mobileUrl: String,
    @SerialName("userId") override val userId: String,
    @SerialName("advertiserType") override val advertiserType: SellerType,
    @SerialName("advertiserName") override val advertiserName: String,
    val shopId: String?,
    @SerialName("shopName") override val shopName: String?,
    val isCompany: Boolean,
    @SerialName("advertiserProTrxEnabled") override val advertiserProTrxEnabled: Boolean,
    val email: String?,
    val phone: String?,
    val talviTecVisibility: AdTalviTecVisibility?
) : Ad(), AdReference
