package app.geo

import androidx.room.Entity

/**
 * A row is unique only for the whole triple, so one zip code can map to several towns.
 */
@Entity(primaryKeys = ["province", "town", "zipCode"])
data class ZipCodeEntity(
  internal val province: String,
  internal val town: String,
  internal val zipCode: String,
)
