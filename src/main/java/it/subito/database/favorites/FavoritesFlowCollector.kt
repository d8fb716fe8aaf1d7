/*
 * Converts each emitted list of favorite entities into Favorite objects and forwards the converted
 * list downstream. It sits between an upstream entity flow and the real collector. emit receives a
 * whole list, rebuilds every entity's stored ad fields into a ListingAd, pairs it with the saved
 * date, then emits once. Nothing is kept between emissions, so each list is converted on its own.
 */
package it.subito.database.favorites

import ads2.AdFeature
import ads2.AdImage
import ads2.AdTalviTecVisibility
import ads2.AdType
import ads2.Category2
import ads2.ListingAd
import ads2.MapData
import ads2.SellerType
import app.ads.location.toProvinceRecord
import app.ads.location.toRadiusDistanceRecord
import app.ads.location.toRegionRecord
import app.ads.location.toTownRecord
import app.favorites.Favorite
import kotlinx.coroutines.flow.FlowCollector
import search3.Location2
import search3.NeighborRegions
import search3.Zone2
import java.util.Date

internal class FavoritesFlowCollector(
    private val collector: FlowCollector<List<Favorite>>
) : FlowCollector<List<FavoriteEntity>> {
    /**
     * An empty list maps to an empty list and is still forwarded, so observers learn that no
     * favorites remain.
     */
    override suspend fun emit(value: List<FavoriteEntity>) {
        val mappedList = value.map {
            // Building the ad can throw, because SellerType.valueOf rejects any stored name
            // without a matching constant, and that aborts the emission of the whole list.
            val ad = with(it.ad) {
                // Type and category ids are resolved through AdType.fromId and Category2.fromId.
                // Optional nested records such as zone, map data and visibility are built only
                // inside let, so each stays null when its stored value is null.
                ListingAd(
                    urn = urn,
                    adType = AdType.fromId(adTypeId),
                    category = Category2.fromId(categoryId),
                    macrocategoryId = macrocategoryId,
                    title = title,
                    body = body,
                    location = Location2.create(
                        zone = zone?.let { z ->
                            Zone2(z.id, z.displayValue)
                        },
                        region = region?.toRegionRecord(),
                        province = province?.toProvinceRecord(),
                        town = town?.toTownRecord(),
                        neighborRegions = neighborRegions?.let { n -> NeighborRegions(n.id, n.displayValue, n.friendlyName, n.originalRegion.toRegionRecord()) },
                        radiusDistance = radiusDistance?.toRadiusDistanceRecord()
                    ),
                    mapData = mapData?.let { md ->
                        MapData(
                            address = md.address,
                            latitude = md.latitude,
                            longitude = md.longitude,
                            zip = md.zip,
                            zoom = md.zoom
                        )
                    },
                    publicationDate = Date(publicationDateTimestamp),
                    images = images.map { img -> AdImage(img.cdnBaseUrl) },
                    features = features.map { f -> AdFeature(f.uri, f.label, f.id, f.displayValue) },
                    webUrl = webUrl,
                    mobileUrl = mobileUrl,
                    userId = userId,
                    advertiserType = SellerType.valueOf(advertiserTypeName),
                    advertiserName = advertiserName,
                    shopId = shopId,
                    shopName = shopName,
                    isCompany = isCompany,
                    advertiserProTrxEnabled = advertiserProTrxEnabled,
                    email = email,
                    phone = phone,
                    talviTecVisibility = talviTecVisibility?.let { v ->
                        AdTalviTecVisibility(v.gallery, v.urgent)
                    }
                )
            }
            // Both date and publicationDateTimestamp are passed to java.util.Date, which reads
            // them as milliseconds since the epoch.
            Favorite(
                ad = ad,
                date = Date(it.date)
            )
        }
        // Emits only after every entity is mapped, so downstream never sees a partial list.
        collector.emit(mappedList)
    }
}
