/*
 * Keeps, for each saved search, the URL to check for new ads, the count of new ads and the last
 * update time in epoch milliseconds. The row key is declared as a foreign key to the id column of
 * SavedAdSearchEntity.
 */
package it.subito.database.savedsearches.delta

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import it.subito.database.savedsearches.SavedAdSearchEntity

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = SavedAdSearchEntity::class,
            parentColumns = ["id"],
            childColumns = ["savedAdSearchId"]
        )
    ]
)
data class DeltaAdSearchEntity(
    @PrimaryKey
    val savedAdSearchId: String,
    val checkNewUrl: String,
    val adsDelta: Int,
    val savedAdSearchLastUpdate: Long
)
