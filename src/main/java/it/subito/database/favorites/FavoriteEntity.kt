/*
 * Room row for a favorite: ad columns prefixed ad_, keyed by ad_urn, plus date.
 */
package it.subito.database.favorites

import androidx.room.Embedded
import androidx.room.Entity
import app.ads.database.ListingAdEntity

@Entity(primaryKeys = ["ad_urn"])
data class FavoriteEntity(
    @Embedded(prefix = "ad_")
    val ad: ListingAdEntity,
    val date: Long,
)
