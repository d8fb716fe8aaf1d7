/*
 * Location variant holding a region and a province, each exposed through the interfaces it
 * implements.
 */
package search3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded data names this type by the serial name below.
 */
@Serializable
@SerialName("it.subito.ad.api.search.ProvinceLocation")
data class ProvinceLocation(
    override val region: Region2,
    override val province: Province,
) : Location2(),
    RegionHolder,
    ProvinceProvider
