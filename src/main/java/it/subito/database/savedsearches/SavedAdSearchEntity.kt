/*
 * Room table row for one saved search. The search fields are embedded as columns prefixed with
 * ad_search, next to a content hash, creation and update times in epoch milliseconds and a deleted
 * flag. The two time columns are indexed.
 */
package it.subito.database.savedsearches

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(
    indices = [
        Index(
            value = ["createdDate"]
        ),
        Index(
            value = ["updatedDate"]
        )
    ]
)
/**
 * Field types that Room cannot store directly are converted through SearchFilterConverters.
 */
@TypeConverters(SearchFilterConverters::class)
data class SavedAdSearchEntity(
    @PrimaryKey val id: String,
    @Embedded(prefix = "ad_search") val adSearch: AdSearchEntity,
    @ColumnInfo(name = "ad_search_hash_code", defaultValue = "0")
    val adSearchHashCode: Int,
    val createdDate: Long,
    val updatedDate: Long,
    val deleted: Boolean
)
