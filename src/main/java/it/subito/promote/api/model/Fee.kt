/*
 * Holds a fee's prices, texts, optional purchase flag and optional metadata, and parcels them by
 * hand. writeToParcel and createFromParcel must keep the same field order, because the parcel
 * stores values by position with no names.
 */
package it.subito.promote.api.model

import android.os.Parcel
import android.os.Parcelable

data class Fee(
    val price: Int,
    val originalPrice: Int,
    val name: String,
    val description: String,
    val title: String,
    val label: String,
    val isPurchased: Boolean?,
    val metaData: Map<String, String>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(price)
        dest.writeInt(originalPrice)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(title)
        dest.writeString(label)
        // nullable values are preceded by a marker: 0 for null, 1 for a present value
        if (isPurchased == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPurchased) 1 else 0)
        }
        if (metaData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The entry count goes before the pairs so the reader knows how many strings to
            // consume; e.g. two entries write 1, 2, then four strings.
            dest.writeInt(metaData.size)
            metaData.forEach { map ->
                dest.writeString(map.key)
                dest.writeString(map.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Fee> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Fee {
            val price = parcel.readInt()
            val originalPrice = parcel.readInt()
            val name = parcel.readString()
            val description = parcel.readString()
            val title = parcel.readString()
            val label = parcel.readString()
            // The boolean is read only when the marker is nonzero, mirroring the write side, and
            // any nonzero value counts as true.
            val isPurchased = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val metaData: LinkedHashMap<String?, String?>?
            if (parcel.readInt() == 0) {
                metaData = null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written.
                metaData = LinkedHashMap(size)
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    metaData.put(key, value)
                }
            }

            return Fee(
                price,
                originalPrice,
                name!!,
                description!!,
                title!!,
                label!!,
                isPurchased,
                metaData as Map<String, String>?
            )
        }

        override fun newArray(size: Int): Array<Fee?> {
            return arrayOfNulls(size)
        }
    }
}
