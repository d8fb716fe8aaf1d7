/*
 * Room row for a saved town: the town's fields become columns keyed by townId, plus a createdAt
 * timestamp.
 */
package app.autocomplete.town

import androidx.room.Embedded
import androidx.room.Entity
import autocomplete.model.AutocompleteTownItem

@Entity(primaryKeys = ["townId"])
data class AutocompleteTownEntity(
    @Embedded
    val autocompleteTown: AutocompleteTownItem.AutocompleteTown,
    val createdAt: Long
)
