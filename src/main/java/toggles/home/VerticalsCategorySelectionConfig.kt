/*
 * Groups the settings for four verticals under one serializable config with its own global enabled
 * flag.
 */
package toggles.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing vertical decodes to a default VerticalSelectionConfig, and realEstate is read from the
 * real_estate key.
 */
@Serializable
@SerialName("it.subito.toggles.api.home.VerticalsCategorySelectionConfig")
data class VerticalsCategorySelectionConfig(
    val enabled: Boolean = false,
    val automotive: VerticalSelectionConfig = VerticalSelectionConfig(),
    val jobs: VerticalSelectionConfig = VerticalSelectionConfig(),
    val market: VerticalSelectionConfig = VerticalSelectionConfig(),
    @SerialName("real_estate")
    val realEstate: VerticalSelectionConfig = VerticalSelectionConfig(),
)
