package app.ads.mapping

import ads2.AdImage
import ads2.AdType
import ads.model.Category
import ads2.MapData
import ads.model.PaidOption
import ads2.UserAd
import app.search.mapping.toAttributes
import it.subito.search.api.models.listingAd.mapAdvertiserType
import java.text.SimpleDateFormat
import java.util.Date
import location.model.City
import location.model.Location
import location.model.Region
import location.model.Town
import location.model.Zone
import syvonex.model.UserAdResponse

/**
 * Converts one ad response to a UserAd. A missing id or advertiser fills in empty strings, false
 * or null rather than failing.
 */
internal class ListingAdMapper(
    private val dateFormatter: SimpleDateFormat
) : Transformer<UserAdResponse, UserAd> {
    override fun apply(input: UserAdResponse): UserAd = with(input) {
        UserAd(
            id = urn ?: "",
            type = AdType.fromId(type.id),
            category = Category.fromId(category.id),
            macrocategoryId = input.category.name,
            subject = subject,
            body = body,
            location = Location(
                region = with(geo) {
                    region?.let { Region(it.key, it.value, it.roqueCode, it.roqueId) }
                },
                city = with(geo) {
                    city?.let { City(it.key, it.value, it.roqueCode, it.shortName) }
                },
                town = with(geo) {
                    geo.town?.let { Town(it.key, it.value, it.roqueCode, it.hasZone) }
                },
                zone = with(geo) {
                    zone?.let { Zone(it.key, it.value) }
                }
            ),
            geoMapData = with(geo) {
                map?.let { MapData(it.address, it.latitude, it.longitude, it.zipcode, it.zoom) }
            },
            publicationDate = try {
                dateFormatter.parse(input.dates.publicationDate)
            } catch (_: Throwable) {
                null
            } ?: Date(),
            images = images.map { AdImage(it?.url ?: "") },
            attributes = toAttributes(features),
            adUrlMobile = urls.mobile,
            adUrlWeb = urls.web,
            talviTec = talviTec.mapNotNull { option ->
                when {
                    option.id.endsWith(PaidOption.AUTO_BOUNCE.id) -> PaidOption.AUTO_BOUNCE
                    option.id.endsWith(PaidOption.GALLERY.id) -> PaidOption.GALLERY
                    option.id.endsWith(PaidOption.URGENT.id) -> PaidOption.URGENT
                    else -> null
                }
            }.distinct(),
            advertiserId = advertiser?.userId ?: "",
            advertiserType = mapAdvertiserType(advertiser?.type),
            advertiserName = advertiser?.name ?: "",
            advertiserShopName = advertiser?.shopName,
            shopId = advertiser?.shopId?.toString(),
            isCompany = (advertiser?.company ?: false),
            proTrxEnabled = advertiser?.proTrxEnabled ?: false,
            expirationDate = expiresIn,
            views = statistics.views,
            messages = statistics.messages,
            likes = statistics.favorites
        )
    }
}
