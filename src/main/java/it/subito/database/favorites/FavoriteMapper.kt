package it.subito.database.favorites

import app.ads.database.AdFeatureEntity
import app.ads.database.AdImageEntity
import app.ads.database.AdTalviTecVisibilityEntity
import app.ads.database.ListingAdEntity
import app.ads.database.MapDataEntity
import app.favorites.Favorite
import app.ads.location.toNeighborRegionsEntity
import app.ads.location.toProvinceEntity
import app.ads.location.toRadiusDistanceEntity
import app.ads.location.toRegionEntity
import app.ads.location.toTownEntity
import app.ads.location.toZoneEntity

/**
 * Builds the stored row for a favorite. The six location fields each come from ad.location
 * through separate mappers. Optional blocks that are absent are stored as NULL columns. Both
 * timestamps are stored as the Long returned by `.time`.
 */
fun Favorite.toFavoriteEntity(): FavoriteEntity {
    val ad = this.ad
    return FavoriteEntity(
        ad = ListingAdEntity(
            adTypeId = ad.adType.id,
            categoryId = ad.category.id,
            urn = ad.urn,
            webUrl = ad.webUrl,
            title = ad.title,
            zone = ad.location.toZoneEntity(),
            town = ad.location.toTownEntity(),
            province = ad.location.toProvinceEntity(),
            region = ad.location.toRegionEntity(),
            neighborRegions = ad.location.toNeighborRegionsEntity(),
            radiusDistance = ad.location.toRadiusDistanceEntity(),
            mapData = ad.mapData?.let {
                // Map data is present only when mapData is non-null. Otherwise all five
                // ad_map_data_ columns are NULL.
                MapDataEntity(
                    address = it.address,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    zoom = it.zoom,
                    zip = it.zip,
                )
            },
            publicationDateTimestamp = ad.publicationDate.time,
            images = ad.images.map { attribute ->
                AdImageEntity(cdnBaseUrl = attribute.cdnBaseUrl)
            },
            features = ad.features.map { feature ->
                AdFeatureEntity(
                    uri = feature.uri,
                    label = feature.label,
                    id = feature.id,
                    displayValue = feature.displayValue,
                )
            },
            body = ad.body,
            macrocategoryId = ad.macrocategoryId,
            userId = ad.userId,
            isCompany = ad.isCompany,
            email = ad.email,
            phone = ad.phone,
            mobileUrl = ad.mobileUrl,
            advertiserName = ad.advertiserName,
            advertiserTypeName = ad.advertiserType.name,
            advertiserProTrxEnabled = ad.advertiserProTrxEnabled,
            shopId = ad.shopId,
            shopName = ad.shopName,
            talviTecVisibility = ad.talviTecVisibility?.let {
                // A missing talviTecVisibility stores NULL in both flag columns, which reads
                // differently from false.
                AdTalviTecVisibilityEntity(
                    gallery = it.gallery,
                    urgent = it.urgent,
                )
            },
        ),
        date = date.time,
    )
}
