/*
 * Holds an id/value string pair that Gson fills from the "id" and "value" JSON keys and that
 * Android can pass through a Parcel. Equality, hashing and the parcel format all use both fields.
 * The parcel writes id before value, and CREATOR reads them back in that same order.
 */
package it.subito.adin.legacy.impl.models.solranor

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import app.solranor.model.JsonModel

class ItemValue(
    @SerializedName("id") private val itemId: String,
    @SerializedName("value") var value: String
) : JsonModel(), Parcelable {

    val id: String
        get() = itemId

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemValue) return false

        if (itemId != other.itemId) return false
        if (value != other.value) return false
        return true
    }

    /**
     * Example: an id hash of 5 and a value hash of 2 give 31*5+2 = 157.
     */
    override fun hashCode() = 31 * itemId.hashCode() + value.hashCode()

    override fun toString(): String {
        return "ItemValue(id=$itemId, value=$value)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemValue> = object : Parcelable.Creator<ItemValue> {
            override fun createFromParcel(source: Parcel): ItemValue {
                // Reads must follow the write order in writeToParcel, and a null string read from
                // the parcel fails the non-null assertion.
                return ItemValue(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<ItemValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
