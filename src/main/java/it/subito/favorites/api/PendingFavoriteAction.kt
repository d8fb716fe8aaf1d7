/*
 * Carries a ListingAd and the favourite operation to apply to it across a Parcel. The ad travels
 * as its encoded byte payload and the operation as a Serializable. The parcel constructor must
 * read the fields in exactly the order writeToParcel writes them.
 */
package it.subito.favorites.api

import android.os.Parcel
import android.os.Parcelable
import ads2.ListingAd
import ads2.decodePayload
import ads2.encodePayload
import app.favorites.FavoriteOperation

class PendingFavoriteAction : Parcelable {

    val ad: ListingAd

    private val action: FavoriteOperation

    /**
     * True only for ADD, so every other operation, including the LIST fallback, reads as false.
     */
    val isAdding: Boolean
        get() = action === FavoriteOperation.ADD

    constructor(ad: ListingAd, action: FavoriteOperation) {
        this.ad = ad
        this.action = action
    }

    /**
     * Reads the stored length first to size the array, because readByteArray fills a
     * caller-supplied array whose length must match. A null operation falls back to LIST.
     */
    constructor(parcel: Parcel) {
        val size = parcel.readInt()
        val bytes = ByteArray(size)
        parcel.readByteArray(bytes)
        ad = bytes.decodePayload()
        action = parcel.readSerializable() as FavoriteOperation? ?: FavoriteOperation.LIST
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val bytes = ad.encodePayload()
        dest.writeInt(bytes.size)
        dest.writeByteArray(bytes)
        dest.writeSerializable(action)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PendingFavoriteAction> {
            override fun createFromParcel(parcel: Parcel): PendingFavoriteAction =
                PendingFavoriteAction(parcel)
            override fun newArray(size: Int): Array<PendingFavoriteAction?> = arrayOfNulls(size)
        }
    }

}
