/*
 * Defines a Room row keyed by saved search id, holding its check-new URL, new-ad count and last
 * update.
 */
package savedsearch.delta

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class DeltaAdSearch(
    @PrimaryKey val savedAdSearchId: String,
    val checkNewUrl: String,
    val adsDelta: Int,
    val savedAdSearchLastUpdate: Date
)
