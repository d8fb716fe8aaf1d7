/*
 * Models a page of shop results that Gson reads from the JSON keys named in its annotations. The
 * paging fields are also passed up to BaseListing. When parcelled, the counters, pin and a flagged
 * shop list are written in a fixed order, and CREATOR reads them back in that order, using
 * RawShop's creator for each item. The two sides must therefore change together.
 */
package it.subito.networking.model.shops

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import it.subito.networking.model.BaseListing

data class ListingShops(
    @SerializedName("count_all")
    override val totalCount: Int,
    @SerializedName("start")
    override val start: Int,
    @SerializedName("lines")
    override val lines: Int,
    @SerializedName("pin")
    override val pin: String?,
    @SerializedName("shops")
    val shops: List<RawShop>?,
) : BaseListing(
    totalCount = totalCount,
    start = start,
    lines = lines,
    pin = pin
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(totalCount)
        out.writeInt(start)
        out.writeInt(lines)
        out.writeString(pin)
        // 0 marks a null list, 1 a list followed by its size and its items
        if (shops == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // An empty list writes flag 1 and then size 0, so it reads back as an empty list, not
            // as null.
            out.writeInt(shops.size)
            for (shop in shops) {
                shop.writeToParcel(out, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ListingShops> {

            override fun createFromParcel(parcel: Parcel): ListingShops {
                return ListingShops(
                    totalCount = parcel.readInt(),
                    start = parcel.readInt(),
                    lines = parcel.readInt(),
                    pin = parcel.readString(),
                    shops = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // The list is sized to the written count, so a size of 3 reads exactly
                        // three RawShop records in sequence.
                        val list = ArrayList<RawShop>(size)
                        for (i in 0 until size) {
                            list.add(RawShop.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<ListingShops?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A zero-count listing whose shops list is empty rather than null.
         */
        private val EMPTY = ListingShops(
            totalCount = 0,
            start = 0,
            lines = 0,
            pin = null,
            shops = listOf()
        )
    }
}
