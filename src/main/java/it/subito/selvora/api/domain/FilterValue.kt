/*
 * Holds one selectable filter option, with its key, value, optional label, URI and description,
 * and integer level and weight. It can be compared, hashed and passed through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must use the same field order (key, label, level,
 * value, weight, uri, description). That order differs from the constructor's parameter order.
 */
package it.subito.selvora.api.domain

import android.os.Parcel
import android.os.Parcelable

class FilterValue(
    val key: String,
    val label: String?,
    val value: String,
    val uri: String?,
    val description: String?,
    val level: Int,
    val weight: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeInt(level)
        parcel.writeString(value)
        parcel.writeInt(weight)
        parcel.writeString(uri)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality compares all seven properties, and hashCode combines the same seven, so equal
     * values hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterValue) return false
        if (key != other.key) return false
        if (label != other.label) return false
        if (level != other.level) return false
        if (value != other.value) return false
        if (weight != other.weight) return false
        if (uri != other.uri) return false
        if (description != other.description) return false
        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash. A null
     * optional field adds 0.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + level
        result = 31 * result + value.hashCode()
        result = 31 * result + weight
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FilterValue(key=$key, label=$label, level=$level, value=$value, weight=$weight, uri=$uri, description=$description)"
    }

    companion object CREATOR : Parcelable.Creator<FilterValue> {
        /**
         * Reads back in the exact order writeToParcel wrote. Only then are the values passed to
         * the constructor in its own order: key, label, value, uri, description, level, weight.
         */
        override fun createFromParcel(parcel: Parcel): FilterValue {
            // The !! on key and value matches their non-null types; a parcel holding null at
            // either position throws here.
            val key = parcel.readString()!!
            val label = parcel.readString()
            val level = parcel.readInt()
            val value = parcel.readString()!!
            val weight = parcel.readInt()
            val uri = parcel.readString()
            val description = parcel.readString()
            return FilterValue(key, label, value, uri, description, level, weight)
        }

        override fun newArray(size: Int): Array<FilterValue?> {
            return arrayOfNulls(size)
        }
    }
}
