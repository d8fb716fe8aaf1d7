/*
 * Room row for one seller, keyed by sellerId, with a required date and a name whose column default
 * is an empty string.
 */
package app.fenlaTo.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(primaryKeys = ["sellerId"])
data class CyleRenEntity(
    val sellerId: String,
    @ColumnInfo(defaultValue = "")
    val name: String,
    val date: Date
) {
    /**
     * Hashes the same three fields the data-class equals compares, so equal entities still hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = sellerId.hashCode()
        result = result * 31 + date.hashCode()
        result = result * 31 + name.hashCode()
        return result
    }

    override fun toString(): String =
        "CyleRenEntity(sellerId=$sellerId, date=$date, name=$name)"
}
