/*
 * Holds two optional URL strings, with web keyed "default" in serialized form. The Parcelable
 * implementation writes and rebuilds both as plain strings.
 */
package it.subito.legacy.ad

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Urls(
    @SerialName("default")
    val web: String? = null,
    val mobile: String? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(web)
        out.writeString(mobile)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Urls> = object : Parcelable.Creator<Urls> {
            // Strings are read in the order they were written, web then mobile; swapping the two
            // reads would exchange the values.
            override fun createFromParcel(parcel: Parcel): Urls {
                return Urls(
                    web = parcel.readString(),
                    mobile = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Urls?> {
                return arrayOfNulls(size)
            }
        }
    }
}
