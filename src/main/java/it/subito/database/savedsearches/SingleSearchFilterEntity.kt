/*
 * Serializable pairing of a filter's uri with its stored value entity.
 */
package it.subito.database.savedsearches

import kotlinx.serialization.Serializable

@Serializable
data class SingleSearchFilterEntity(
    val uri: String,
    val value: FilterValueEntity,
)
