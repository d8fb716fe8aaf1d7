/*
 * Room row for one zip code, keyed by province, town and code together.
 */
package app.geo

import androidx.room.Entity

@Entity(primaryKeys = ["province", "town", "zipCode"])
data class ZipCodeEntity(
  val province: String,
  val town: String,
  val zipCode: String,
)
