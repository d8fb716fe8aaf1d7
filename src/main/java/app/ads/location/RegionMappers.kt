package app.ads.location

import search3.Province
import search3.ProvinceLocation
import search3.NeighborRegions
import search3.NeighborRegionsLocation
import search3.Location2
import search3.RadiusCenter
import search3.RadiusDistance
import search3.RadiusDistanceLocation
import search3.Region2
import search3.RegionLocation
import search3.Town2
import search3.TownLocation
import search3.Zone2
import search3.ZoneLocation

// region

internal fun RegionEntity.toRegionRecord(): Region2 =
    Region2(
        id = id,
        displayValue = displayValue,
        friendlyName = friendlyName,
        neighborRegionsId = neighborRegionsId,
    )

/**
 * Inverse of toRegionRecord; a null neighborRegionsId stays null.
 */
internal fun Region2.toRegionEntity(): RegionEntity =
    RegionEntity(
        id = id,
        displayValue = displayValue,
        friendlyName = friendlyName,
        neighborRegionsId = neighborRegionsId,
    )

/**
 * Region, province, town and zone locations all carry a region; any other location kind yields
 * null.
 */
internal fun Location2.toRegionEntity(): RegionEntity? =
    when (this) {
        is RegionLocation -> region.toRegionEntity()
        is ProvinceLocation -> region.toRegionEntity()
        is TownLocation -> region.toRegionEntity()
        is ZoneLocation -> region.toRegionEntity()
        else -> null
    }

// neighbor regions

private fun NeighborRegions.toNeighborRegionsEntity(): NeighborRegionsEntity =
    NeighborRegionsEntity(
        id = id,
        displayValue = displayValue,
        friendlyName = friendlyName,
        originalRegion = originalRegion.toRegionEntity(),
    )

/**
 * Only neighbor-regions locations carry this; every other kind yields null.
 */
internal fun Location2.toNeighborRegionsEntity(): NeighborRegionsEntity? =
    if (this is NeighborRegionsLocation)
        /**
         * The nested original region is converted too, and is stored embedded in the result.
         */
        neighborRegions.toNeighborRegionsEntity()
    else
        null

// province

internal fun ProvinceEntity.toProvinceRecord(): Province =
    Province(
        id = id,
        displayValue = displayValue,
        friendlyName = friendlyName,
        shortDisplayValue = shortDisplayValue,
    )

/**
 * Inverse of toProvinceRecord.
 */
internal fun Province.toProvinceEntity(): ProvinceEntity =
    ProvinceEntity(
        id = id,
        displayValue = displayValue,
        friendlyName = friendlyName,
        shortDisplayValue = shortDisplayValue,
    )

/**
 * Only province, town and zone locations carry a province; a region location yields null.
 */
internal fun Location2.toProvinceEntity(): ProvinceEntity? =
    when (this) {
        is ProvinceLocation -> province.toProvinceEntity()
        is TownLocation -> province.toProvinceEntity()
        is ZoneLocation -> province.toProvinceEntity()
        else -> null
    }

// town

internal fun TownEntity.toTownRecord(): Town2 =
    Town2(
        id = id,
        displayValue = displayValue,
        friendlyName = friendlyName,
        hasZones = hasZones,
    )

/**
 * Inverse of toTownRecord.
 */
internal fun Town2.toTownEntity(): TownEntity =
    TownEntity(
        id = id,
        displayValue = displayValue,
        friendlyName = friendlyName,
        hasZones = hasZones,
    )


/**
 * Only town and zone locations carry a town; broader kinds yield null.
 */
internal fun Location2.toTownEntity(): TownEntity? =
    when (this) {
        is TownLocation -> town.toTownEntity()
        is ZoneLocation -> town.toTownEntity()
        else -> null
    }

// zone

private fun Zone2.toZoneEntity(): ZoneEntity =
    ZoneEntity(
        id = zoneId,
        displayValue = displayValue,
    )

/**
 * Only zone locations carry a zone.
 */
internal fun Location2.toZoneEntity(): ZoneEntity? =
    when (this) {
        is ZoneLocation -> zone.toZoneEntity()
        else -> null
    }

// radius distance

private fun RadiusDistance.toRadiusDistanceEntity(): RadiusDistanceEntity =
    RadiusDistanceEntity(
        radiusCenter = RadiusCenterEntity(
            latitude = radiusCenter.latitude,
            longitude = radiusCenter.longitude,
            postalCode = radiusCenter.postalCode,
            street = radiusCenter.street,
            city = radiusCenter.city,
            region = radiusCenter.region,
            country = radiusCenter.country,
        ),
        metersDistance = metersDistance,
        description = description,
    )

/**
 * Inverse of the private forward mapping; each center field is copied unchanged.
 */
internal fun RadiusDistanceEntity.toRadiusDistanceRecord(): RadiusDistance =
    RadiusDistance(
        radiusCenter = RadiusCenter(
            latitude = radiusCenter.latitude,
            longitude = radiusCenter.longitude,
            postalCode = radiusCenter.postalCode,
            street = radiusCenter.street,
            city = radiusCenter.city,
            region = radiusCenter.region,
            country = radiusCenter.country,
        ),
        metersDistance = metersDistance,
        description = description,
    )

/**
 * On this location kind the radius distance is held in label.
 */
internal fun Location2.toRadiusDistanceEntity(): RadiusDistanceEntity? =
    if (this is RadiusDistanceLocation)
        label.toRadiusDistanceEntity()
    else
        null
