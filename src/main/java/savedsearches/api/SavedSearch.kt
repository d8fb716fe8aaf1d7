/*
 * Holds one saved search as read from or written to JSON with kotlinx.serialization, mapping
 * snake_case keys onto properties, and reads both timestamps through SpacedDateTimeSerializer
 * rather than the default Date handling.
 */
package savedsearches.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import searchfilter.SearchFilter
import serialization.dates.SpacedDateTimeSerializer
import java.util.Date

/**
 * Every property defaults to null, so a JSON object missing any of these keys still decodes.
 */
@Serializable
data class SavedSearch(

  @SerialName("search_id")
  val searchId: String? = null,
  @SerialName("sort")
  val sortOrder: String? = null,

  @SerialName("insertion_date")
  @Serializable(SpacedDateTimeSerializer::class)
  val insertionDate: Date? = null,

  @SerialName("update_date")
  @Serializable(SpacedDateTimeSerializer::class)
  val updateDate: Date? = null,

  @SerialName("filters")
  val filters: List<SearchFilter>? = null

)
