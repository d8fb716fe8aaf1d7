/*
 * Regions deserialized by Gson from the regions key; findRegion returns the first Region2 whose id
 * matches, or null.
 */
package app.adin.config

import app.solranor.model.JsonModel
import app.solranor.model.Region2
import com.google.gson.annotations.SerializedName

class RegionList(@SerializedName("regions")
    private val regions: Array<Region2>,
) : JsonModel() {

    fun findRegion(regionId: Int): Region2? {
        return regions.firstOrNull { it.regionId == regionId }
    }
}
