/*
 * Pairs an id and its AdSearch with creation and update dates.
 */
package badge.counter

import search3.AdSearch
import java.util.Date

data class SavedAdSearch(
    val id: String,
    val adSearch: AdSearch,
    val createdDate: Date,
    val updatedDate: Date,
)
