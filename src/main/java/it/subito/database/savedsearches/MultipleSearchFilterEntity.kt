/*
 * Serializable stored form of a filter that holds several values under one uri.
 */
package it.subito.database.savedsearches

import kotlinx.serialization.Serializable

@Serializable
data class MultipleSearchFilterEntity(
        val uri: String,
        val values: List<FilterValueEntity>
)
