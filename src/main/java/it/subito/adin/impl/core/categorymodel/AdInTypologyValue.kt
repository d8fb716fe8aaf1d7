package it.subito.adin.impl.core.categorymodel

import android.os.Parcel
import android.os.Parcelable

/**
 * This class is used to pass along the in app category typologies data.
 */
class AdInTypologyValue : Parcelable {
    /**
     *
     * @return  the value for the given typology
     */
    val value: String

    /**
     *
     * @return  use this name to show the user the value for the typology
     */
    val displayName: String

    constructor(value: String, displayName: String) {
        this.value = value
        this.displayName = displayName
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * value is written before displayName, and createFromParcel reads them back in that order;
     * swapping either side swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(displayName)
    }

    class TypologyValueCreator : Parcelable.Creator<AdInTypologyValue> {
        override fun createFromParcel(parcel: Parcel): AdInTypologyValue {
            // Arguments are evaluated left to right, so the first string read becomes value; a
            // null for either string throws.
            return AdInTypologyValue(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AdInTypologyValue?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Two values are equal only when both value and displayName match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdInTypologyValue) return false

        if (value != other.value) return false
        if (displayName != other.displayName) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal values get equal hashes.
     */
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + displayName.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdInTypologyValue(value=$value, displayName=$displayName)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdInTypologyValue> = TypologyValueCreator()
    }
}
