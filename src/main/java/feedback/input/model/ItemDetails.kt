/*
 * Item id and title mapped from JSON. The title is private, so it is reachable only through
 * toString and equality; two items are equal only when both id and title match, nulls included.
 */
package feedback.input.model

import com.google.gson.annotations.SerializedName

class ItemDetails {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    private var title: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemDetails) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItemDetails(id=$id, title=$title)"
    }
}
