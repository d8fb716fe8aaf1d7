/*
 * Converts a user-ad network response into the UserAd domain model and fills in defaults wherever
 * fields are missing. The injected SimpleDateFormat parses the display date. Region, city, town,
 * zone and map data become domain objects only when they are present in geo. Paid options are
 * reduced to known ad kinds.
 */
package app.ads.mapping

import ads2.AdImage
import ads2.AdKind
import ads2.AdType
import ads2.Category2
import ads2.MapData
import ads2.UserAd
import app.features.di.PaidOption
import app.search.mapping.toAttributes
import it.subito.search.api.models.listingAd.AdvertiserTypeMapper
import java.text.SimpleDateFormat
import java.util.Date
import search3.Location2
import search3.Province
import search3.Region2
import search3.Town2
import search3.Zone2
import syvonex.model.UserAdResponse

internal class ListingAdMapper(
    private val dateFormatter: SimpleDateFormat
) : Transformer<UserAdResponse, UserAd> {
    override fun apply(input: UserAdResponse): UserAd = with(input) {
        // When absent, urn, userId and advertiserName become empty strings, and isCompany and
        // advertiserProTrxEnabled become false.
        UserAd(
            urn = urn ?: "",
            adType = AdType.fromId(type.key),
            category = Category2.fromId(category.key),
            macrocategoryId = input.category.macroCategoryId.orEmpty(),
            title = subject,
            body = body,
            location = Location2.create(
                region = with(geo) {
                    region?.let { Region2(it.key, it.value, it.friendly_name, it.neighbors) }
                },
                province = with(geo) {
                    // The city entry becomes the Province, and missing friendly or short names
                    // become empty strings.
                    city?.let { Province(it.key, it.value, it.friendly_name.orEmpty(), it.short_name.orEmpty()) }
                },
                town = with(geo) {
                    geo.town?.let { Town2(it.key, it.value, it.friendly_name, it.has_zone) }
                },
                zone = with(geo) {
                    zone?.let { Zone2(it.key, it.value) }
                }
            ),
            mapData = with(geo) {
                map?.let { MapData(it.address, it.latitude, it.longitude, it.zoom, it.zipcode) }
            },
            publicationDate = try {
                dateFormatter.parse(input.dates.display)
            } catch (_: Throwable) {
                null
            } ?: Date(),
            images = images.map { AdImage(it?.cdnBaseUrl ?: "") },
            features = features.toAttributes(),
            webUrl = urls.default,
            mobileUrl = urls.mobile,
            talviTec = talviTec.mapNotNull { option ->
                when {
                    // Each option id is checked by suffix in the order auto-bounce, gallery,
                    // urgent, and ids matching none are dropped. distinctBy then keeps only the
                    // first option of each kind.
                    option.id.endsWith(AdKind.AUTO_BOUNCE.id) -> AdKind.AUTO_BOUNCE
                    option.id.endsWith(AdKind.GALLERY.id) -> AdKind.GALLERY
                    option.id.endsWith(AdKind.URGENT.id) -> AdKind.URGENT
                    else -> null
                }?.let { PaidOption(urn = option.id, name = it.id) }
            }.distinctBy { it.name },
            userId = advertiser?.userId ?: "",
            advertiserType = AdvertiserTypeMapper.mapAdvertiserType(advertiser?.type),
            advertiserName = advertiser?.name ?: "",
            shopName = advertiser?.shopName,
            shopId = advertiser?.shopId?.toString(),
            isCompany = (advertiser?.isCompany ?: false),
            advertiserProTrxEnabled = advertiser?.proTrxEnabled ?: false,
            expiresIn = expiresIn,
            views = statistics.views,
            messages = statistics.messages,
            position = statistics.position
        )
    }
}
