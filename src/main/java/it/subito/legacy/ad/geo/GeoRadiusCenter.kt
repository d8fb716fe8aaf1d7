/*
 * Holds a place as an optional latitude and longitude plus address strings, and carries it through
 * kotlinx serialization or an Android Parcel. writeToParcel writes the parcel and CREATOR reads it
 * back in the same fixed order. Each coordinate is an int presence flag (0 for null, 1 for
 * present), followed by the float only when present. The five strings then follow in constructor
 * order.
 */
package it.subito.legacy.ad.geo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GeoRadiusCenter(
    val latitude: Float? = null,
    val longitude: Float? = null,
    val postalCode: String = "",
    val street: String = "",
    val city: String = "",
    val region: String = "",
    val country: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoRadiusCenter> = object : Parcelable.Creator<GeoRadiusCenter> {
            // Reads must mirror writeToParcel exactly, and the !! relies on the writer never
            // storing a null string.
            override fun createFromParcel(parcel: Parcel) = GeoRadiusCenter(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<GeoRadiusCenter?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (latitude == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(latitude)
        }

        if (longitude == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeFloat(longitude)
        }

        out.writeString(postalCode)
        out.writeString(street)
        out.writeString(city)
        out.writeString(region)
        out.writeString(country)
    }
}
