/*
 * Serializable stored form of a range filter whose minimum and maximum bounds are each optional
 * and default to null.
 */
package it.subito.database.savedsearches

import kotlinx.serialization.Serializable

@Serializable
data class RangeSearchFilterEntity(
        val uri: String,
        val minFilterValue: FilterValueEntity? = null,
        val maxFilterValue: FilterValueEntity? = null,
)
