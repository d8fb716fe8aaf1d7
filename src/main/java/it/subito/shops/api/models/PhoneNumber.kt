/*
 * A labelled phone number that implements Parcelable by writing two strings, label then value, and
 * reading them back in the same order; equality and hash use both strings.
 */
package it.subito.shops.api.models

import android.os.Parcel
import android.os.Parcelable

class PhoneNumber(val label: String, val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order label then value must stay in step with CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneNumber) return false

        if (label != other.label) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "PhoneNumber(label=$label, value=$value)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneNumber> {
            // The !! rejects a null string at read time, since both fields are declared non-null.
            override fun createFromParcel(parcel: Parcel): PhoneNumber = PhoneNumber(
                label = parcel.readString()!!,
                value = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<PhoneNumber?> {
                return arrayOfNulls(size)
            }
        }
    }
}
