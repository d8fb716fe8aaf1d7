/*
 * Carries a labelled help link for one side of a transaction, flattened into a Parcel as two
 * strings in field order.
 */
package it.subito.transactions.impl.common.domain

import android.os.Parcel
import android.os.Parcelable

data class Actor(
    val helpUrl: String,
    val label: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(helpUrl)
        out.writeString(label)
    }

    private class ActorCreator : Parcelable.Creator<Actor> {
        override fun createFromParcel(parcel: Parcel): Actor {
            // Reads back helpUrl then label; a null string in either slot fails the !! check with
            // an exception.
            return Actor(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Actor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Actor> = ActorCreator()
    }
}
