/*
 * One on/off search filter, stored as JSON inside a saved search.
 */
package it.subito.database.savedsearches

import kotlinx.serialization.Serializable

@Serializable
data class BooleanSearchFilterEntity(
    val uri: String,
    val isSelected: Boolean,
    val queryString: String,
)
