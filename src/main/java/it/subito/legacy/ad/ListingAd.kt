package it.subito.legacy.ad

import com.google.gson.annotations.SerializedName
import it.subito.networking.models.geo.Geo
import kotlinx.parcelize.Parcelize

/**
 * The model of an ad, received as a result from a list of ads.
 */
@Parcelize
open class ListingAd(

    @SerializedName(value = "dates") final override val dates: Dates,
    @SerializedName(value = "features") final override val features: List<Feature>,
    @SerializedName(value = "images") final override val images: List<Image>?,

    @SerializedName(value = "urn") final override val urn: String,
    @SerializedName(value = "geo") final override val geo: Geo,
    @SerializedName(value = "category") final override val category: Category,
    @SerializedName(value = "type") final override val adType: DataValue,

    @SerializedName(value = "subject") final override val subject: String,
    @SerializedName(value = "body") final override val body: String,
    @SerializedName(value = "urls") final override val urls: Urls,

    @SerializedName(value = "advertiser") val advertiser: Advertiser,
    @SerializedName(value = "visibility_options") val visibilityOptions: TalviTecVisibility?

) : Ad(
    dates = dates, urn = urn, geo = geo,
    category = category, adType = adType, subject = subject, body = body, urls = urls,
    features = features, images = images
)
