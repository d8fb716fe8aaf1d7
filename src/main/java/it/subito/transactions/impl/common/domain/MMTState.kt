/*
 * Parcels a transaction state with its buyer and seller actors, a style and a list of extra-info
 * options. Actors are written inline and read back through Actor.CREATOR, and enums travel as
 * their names.
 */
package it.subito.transactions.impl.common.domain

import android.os.Parcel
import android.os.Parcelable

data class MMTState(
    val id: TransactionState,
    val buyer: Actor,
    val seller: Actor,
    val style: Style,
    val options: List<AdditionalInfo>
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id.name)
        buyer.writeToParcel(out, flags)
        seller.writeToParcel(out, flags)
        out.writeString(style.name)
        // The list is length-prefixed: two options write 2 followed by two names, and an empty
        // list writes just 0.
        out.writeInt(options.size)
        for (option in options) {
            out.writeString(option.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private class MMTStateCreator : Parcelable.Creator<MMTState> {
        override fun createFromParcel(parcel: Parcel): MMTState {
            val id = TransactionState.valueOf(parcel.readString()!!)
            val buyer = Actor.CREATOR.createFromParcel(parcel)
            val seller = Actor.CREATOR.createFromParcel(parcel)
            val type = Style.valueOf(parcel.readString()!!)
            // The count sets how many names are read and presizes the list; each name must match a
            // constant or valueOf throws.
            val size = parcel.readInt()
            val options = ArrayList<AdditionalInfo>(size)
            for (i in 0 until size) {
                options += AdditionalInfo.valueOf(parcel.readString()!!)
            }
            return MMTState(id, buyer, seller, type, options)
        }

        override fun newArray(size: Int): Array<MMTState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MMTState> = MMTStateCreator()
    }
}
