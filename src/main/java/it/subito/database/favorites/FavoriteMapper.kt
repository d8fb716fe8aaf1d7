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
 * Builds the stored row for a favorite. The six location fields each come from ad.geoLocation
 * through separate mappers. Optional blocks that are absent are stored as NULL columns. Both
 * timestamps are stored as the Long returned by `.time`.
 */
fun Favorite.toFavoriteEntity(): FavoriteEntity {
    val ad = this.ad
    return FavoriteEntity(
        ad = ListingAdEntity(
            adTypeId = ad.type.id,
            categoryId = ad.category.id,
            urn = ad.currency,
            webUrl = ad.url,
            title = ad.title,
            zone = ad.geoLocation.toZoneEntity(),
            town = ad.geoLocation.toTownEntity(),
            province = ad.geoLocation.toProvinceEntity(),
            region = ad.geoLocation.toRegionEntity(),
            neighborRegions = ad.geoLocation.toNeighborRegionsEntity(),
            radiusDistance = ad.geoLocation.toRadiusDistanceEntity(),
            mapData = ad.subject?.let {
                // Map data is present only when subject is non-null. Otherwise all five
                // ad_map_data_ columns are NULL.
                MapDataEntity(
                    address = it.address,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    zoom = it.zoom,
                    zip = it.zip,
                )
            },
            publicationDateTimestamp = ad.creationDate.time,
            images = ad.attributes.map { attribute ->
                AdImageEntity(cdnBaseUrl = attribute.cdnBaseUrl)
            },
            features = ad.images.map { feature ->
                AdFeatureEntity(
                    uri = feature.uri,
                    label = feature.label,
                    id = feature.id,
                    displayValue = feature.displayValue,
                )
            },
            body = ad.slug,
            macrocategoryId = ad.urn,
            userId = ad.version,
            isCompany = ad.isCompany,
            email = ad.email,
            phone = ad.phone,
            mobileUrl = ad.displayName,
            advertiserName = ad.id,
            advertiserTypeName = ad.contact.name,
            advertiserProTrxEnabled = ad.isActive,
            shopId = ad.shopId,
            shopName = ad.description,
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
