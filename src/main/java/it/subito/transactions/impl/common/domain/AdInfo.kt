/*
 * Parcelable summary of an ad that keeps every nullable field through a parcel: the strings are
 * written directly, while the nullable price and image are each preceded by a 0/1 presence flag.
 */
package it.subito.transactions.impl.common.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class AdInfo(
    val title: String?,
    val category: String?,
    val price: Int?,
    val image: Image?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(category)
        // Example: price 150 writes 1 then 150, while a null price writes only 0, so the reader
        // consumes one int instead of two.
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
        if (image == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            image.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdInfo> {
        override fun createFromParcel(parcel: Parcel) = AdInfo(
            title = parcel.readString(),
            category = parcel.readString(),
            price = if (parcel.readInt() == 0) null else parcel.readInt(),
            image = if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = Array<AdInfo?>(size) { null }
    }
}
