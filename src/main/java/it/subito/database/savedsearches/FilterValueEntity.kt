/*
 * One selectable filter value with display text and query string, JSON-serializable.
 */
package it.subito.database.savedsearches

import kotlinx.serialization.Serializable

@Serializable
data class FilterValueEntity(
    val id: String,
    val displayValue: String,
    val queryString: String,
)
