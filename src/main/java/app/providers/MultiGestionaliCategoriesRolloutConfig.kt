/*
 * Holds three lists of category identifiers read from a remote toggle payload.
 */
package app.providers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has an empty-list default, so a payload missing any key decodes to an empty list for
 * it.
 */
@Serializable
@SerialName("it.subito.toggles.api.userarea.MultiGestionaliCategoriesRolloutConfig")
public data class MultiGestionaliCategoriesRolloutConfig(
    @SerialName("supported_categories")
    val supportedCategories: List<String> = emptyList(),
    @SerialName("eligible_categories")
    val eligibleCategories: List<String> = emptyList(),
    @SerialName("rollout_categories")
    val rolloutCategories: List<String> = emptyList(),
)
