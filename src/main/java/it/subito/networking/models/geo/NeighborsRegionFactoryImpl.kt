/*
 * Returns a copy of a region keyed by its neighbors key when isNeighborsKeyDifferent holds.
 * Otherwise it returns null.
 */
package it.subito.networking.models.geo

import android.content.Context
import app.region.RegionMapper

class NeighborsRegionFactoryImpl(private val context: Context) : RegionMapper {
    override fun mapRegion(region: Region?): Region? {
        return region?.takeIf { it.isNeighborsKeyDifferent }?.run {
            Region(
                key = neighborsRegionsKey,
                value = context.getString(R.string.app_region_radius_settings_key, this.value),
                label = this.label,
                friendlyName = this.friendlyName,
                null,
                originalRegion = this,
            )
        }
    }
}
