/*
 * Room row for one searched town, flattening region, province and town into prefixed columns of
 * one table.
 */
package it.subito.database.search.town

import androidx.room.Embedded
import androidx.room.Entity
import app.ads.location.ProvinceEntity
import app.ads.location.RegionEntity
import app.ads.location.TownEntity

/**
 * The key column names resolve only through the embed prefixes below, so changing a prefix breaks
 * the key.
 */
@Entity(primaryKeys = ["region_id", "province_id", "town_id"])
data class TownSearchEntity(
        @Embedded(prefix = "region_")
        val region: RegionEntity,
        @Embedded(prefix = "province_")
        val province: ProvinceEntity,
        @Embedded(prefix = "town_")
        val town: TownEntity
)
