package it.subito.legacy.ad.geo

import android.content.Context
import region.RegionFactory

internal class NeighborsRegionFactoryImpl(private val context: Context) : RegionFactory {

    /**
     * Returns null for a null region or when isKeyDifferentFromNeighbors is false. Otherwise the
     * result keeps the original as originalRegion.
     */
    override fun getNeighborsRegion(region: Region?): Region? {
        return region
            ?.takeIf { it.isKeyDifferentFromNeighbors }
            ?.run {
                Region(
                    neighborsRegionsKey,
                    context.getString(
                        R.string.ad_detail_neighbors_region,
                        value
                    ),
                    label,
                    friendlyName,
                    null,
                    originalRegion = this
                )
            }
    }
}
