/*
 * Holds one labelled opening-hours entry as a pair of strings that can be sent through an Android
 * Parcel and compared by value. writeToParcel writes label then value, and CREATOR reads them back
 * in that same order, so the two must change together. equals and hashCode both use exactly these
 * two fields.
 */
package it.subito.transactions.impl.proximity.domain

import android.os.Parcel
import android.os.Parcelable

class HourOfOperation(
    val label: String,
    val value: String
) : Parcelable {

    override fun toString(): String = buildString {
        append("HourOfOperation")
        append("(")
        append("label=")
        append(label)
        append(", ")
        append("value=")
        append(value)
        append(")")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HourOfOperation) {
            return false
        }
        if (label != other.label) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HourOfOperation> = object : Parcelable.Creator<HourOfOperation> {
            // Both reads assert non-null. writeToParcel writes only the non-null properties, so a
            // parcel it produced always holds two strings here.
            override fun createFromParcel(parcel: Parcel) = HourOfOperation(
                label = parcel.readString()!!,
                value = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<HourOfOperation?> = arrayOfNulls(size)
        }
    }
}
