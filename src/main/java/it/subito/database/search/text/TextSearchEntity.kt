/*
 * Room row for one text search, keyed by query and category together.
 */
package it.subito.database.search.text

import androidx.room.Entity

@Entity(primaryKeys = ["query", "category"])
data class TextSearchEntity(
        val query: String,
        val category: String
)
