/*
 * Bundles an id, buyer and seller Actors, a Style and a list of AdditionalInfo flags into one
 * Parcelable. The nested Actors write themselves into the same Parcel, and the enums travel as
 * their names.
 */
package it.subito.transactions.api.common.domain

import android.os.Parcel
import android.os.Parcelable

data class MMTState(
    val id: String,
    val buyer: Actor,
    val seller: Actor,
    val style: Style,
    val options: List<AdditionalInfo>
) : Parcelable {

    /**
     * The read order must match writeToParcel exactly, since the Parcel holds no field names.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        buyer = Actor.CREATOR.createFromParcel(parcel),
        seller = Actor.CREATOR.createFromParcel(parcel),
        style = Style.valueOf(parcel.readString()!!),
        options = List(parcel.readInt()) {
            AdditionalInfo.valueOf(parcel.readString()!!)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        buyer.writeToParcel(this, flags)
        seller.writeToParcel(this, flags)
        writeString(style.name)
        writeInt(options.size)
        options.forEach { writeString(it.name) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MMTState> {
        override fun createFromParcel(parcel: Parcel): MMTState {
            return MMTState(parcel)
        }

        override fun newArray(size: Int): Array<MMTState?> {
            return arrayOfNulls(size)
        }
    }

}
