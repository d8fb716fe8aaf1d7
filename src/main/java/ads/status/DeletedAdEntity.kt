/*
 * Room entity holding an ad ID and a timestamp, one row per ID; equality ignores the timestamp.
 */
package ads.status

import androidx.room.Entity

@Entity(primaryKeys = ["adId"])
class DeletedAdEntity(override val adId: String, val timestamp: Long) : AdStatusTable() {
    override fun toString(): String = "DeletedAdEntity(adId=$adId, timestamp=$timestamp)"
}
