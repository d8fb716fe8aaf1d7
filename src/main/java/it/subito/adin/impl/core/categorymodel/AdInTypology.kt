/*
 * Holds a typology id with its ordered list of values and carries them through an Android Parcel.
 * writeToParcel writes the id, then the value count, then each value in list order, and
 * TypologyCreator reads that same sequence back, so the two must always change together. Equality
 * and hash code depend on the id and the values list, so two instances built from the same parcel
 * data compare equal.
 */
package it.subito.adin.impl.core.categorymodel

import android.os.Parcel
import android.os.Parcelable

/**
 * This class is used to pass along the in app category typologies data.
 */
class AdInTypology : Parcelable {
    /**
     *
     * @return  the id of the typology
     */
    val id: String

    /**
     *
     * @return  a list of the values for this typology
     */
    val values: List<AdInTypologyValue>

    constructor(id: String, values: List<AdInTypologyValue>) {
        this.id = id
        this.values = values
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The count goes before the values so the reader knows how many entries to read back.
        dest.writeInt(values.size)
        for (adInTypologyValue in values) {
            adInTypologyValue.writeToParcel(dest, flags)
        }
    }

    class TypologyCreator : Parcelable.Creator<AdInTypology> {
        override fun createFromParcel(parcel: Parcel): AdInTypology {
            val id = parcel.readString()
            val length = parcel.readInt()
            val values = ArrayList<AdInTypologyValue>(length)
            var i = 0
            while (i != length) {
                values.add(AdInTypologyValue.CREATOR.createFromParcel(parcel))
                i++
            }
            // The !! throws if the parcel held a null string for the id.
            return AdInTypology(id!!, values)
        }

        override fun newArray(size: Int): Array<AdInTypology?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdInTypology) return false

        if (id != other.id) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + values.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdInTypology(id=$id, values=$values)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdInTypology> = TypologyCreator()
    }
}
