/*
 * One row per ad urn and user, with the time the ad was seen. equals and hashCode both use urn,
 * userId and timestamp, so two rows that differ only in timestamp are not equal.
 */
package it.subito.lastseenads.impl.database

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["ad_urn", "userId"])
data class SeenAdEntity(
    @ColumnInfo(name = "ad_urn") val urn: String,
    val userId: String,
    val timestamp: Long,
) {
    override fun equals(other: Any?) =
        this === other ||
                other is SeenAdEntity &&
                urn == other.urn &&
                userId == other.userId &&
                timestamp == other.timestamp

    override fun hashCode(): Int {
        var result = urn.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }
}
