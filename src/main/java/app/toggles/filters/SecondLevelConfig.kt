package app.toggles.filters

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of [CategorySelectionToggle]: whether the category picker offers the second level
 * (keywords and filters) for a category.
 */
@Serializable
data class SecondLevelConfig(
    @SerialName("category_id")
    val categoryId: String,
    @SerialName("enabled")
    val isEnabled: Boolean = false
)
