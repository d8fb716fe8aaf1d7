/*
 * Serializable per-category setting with an enabled flag, a category id, an optional filter and
 * keywords, read from snake_case keys.
 */
package app.toggles.filters

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only filter may be absent from the input, where it becomes null; every other field must be
 * present.
 */
@Serializable
@SerialName("it.subito.toggles.api.filters.SecondLevel")
data class SecondLevel(
    @SerialName("enabled") val isEnabled: Boolean,
    @SerialName("category_id") val categoryId: String,
    @SerialName("filter") val filter: RemoteFilter? = null,
    @SerialName("keywords") val keywords: List<RemoteKeyword>,
)
