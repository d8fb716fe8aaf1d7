/*
 * A parcelable pair of a label and an on/off flag, written to and read from a Parcel in the same
 * two-field order.
 */
package it.subito.promote.api.model

import android.os.Parcel
import android.os.Parcelable

data class Perk(
    val label: String,
    val active: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(label)
            // The Boolean is stored as an Int, 1 or 0, and read back as true for any nonzero
            // value.
            writeInt(if (active) 1 else 0)
        }
    }

    class PerkCreator : Parcelable.Creator<Perk> {
        override fun createFromParcel(parcel: Parcel): Perk {
            with(parcel) {
                return Perk(
                    label = readString()!!,
                    active = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<Perk?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Perk> = PerkCreator()
    }
}
