/*
 * Parcelable pair of nullable image location strings, both defaulting to null, written and read in
 * the order uri then cdnBaseUrl.
 */
package it.subito.transactions.impl.common.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class Image(
    val uri: String? = null,
    val cdnBaseUrl: String? = null
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uri)
        parcel.writeString(cdnBaseUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Image> {
        /**
         * readString returns null for values written as null, so an Image with no fields
         * round-trips unchanged.
         */
        override fun createFromParcel(parcel: Parcel) = Image(
            uri = parcel.readString(),
            cdnBaseUrl = parcel.readString()
        )

        override fun newArray(size: Int): Array<Image?> = Array(size) { null }
    }
}
