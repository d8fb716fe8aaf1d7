/*
 * Filter option that can cross process or component boundaries as a Parcelable, with equality,
 * hashing and toString covering all seven properties. writeToParcel and FilterValueCreator must
 * stay in step, because a Parcel is read back strictly in the order it was written.
 */
package it.subito.selvora.api.network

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

    override fun describeContents(): Int = 0

    /**
     * The write order is key, label, level, value, weight, uri, description, which is not the
     * constructor order; createFromParcel reads the same sequence, so both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(label)
        out.writeInt(level)
        out.writeString(value)
        out.writeInt(weight)
        out.writeString(uri)
        out.writeString(description)
    }

    @SuppressWarnings("ComplexCondition")
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is FilterValue -> false
            key != other.key -> false
            label != other.label -> false
            level != other.level -> false
            value != other.value -> false
            weight != other.weight -> false
            uri != other.uri -> false
            description != other.description -> false
            else -> true
        }
    }

    /**
     * Fields are folded in with the usual multiplier of 31, and a null optional field contributes
     * 0, so objects that are equal under equals produce equal hashes.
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
        return "FilterValue(key=$key, label=$label, level=$level, value=$value, weight=$weight, uri=$uri," +
            " description=$description)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilterValue> = FilterValueCreator()
    }

    class FilterValueCreator : Parcelable.Creator<FilterValue> {
        /**
         * key and value are non-null properties, so requireNotNull throws IllegalArgumentException
         * when the parcel holds null in either slot.
         */
        override fun createFromParcel(parcel: Parcel): FilterValue = FilterValue(
            key = requireNotNull(parcel.readString()),
            label = parcel.readString(),
            level = parcel.readInt(),
            value = requireNotNull(parcel.readString()),
            weight = parcel.readInt(),
            uri = parcel.readString(),
            description = parcel.readString()
        )

        override fun newArray(size: Int): Array<FilterValue?> = arrayOfNulls(size)
    }
}
