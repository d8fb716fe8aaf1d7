/*
 * Holds a geographic point with optional coordinates and five address strings, serializable
 * through kotlinx and passable through an Android Parcel. writeToParcel and CREATOR must agree on
 * one layout: a flag and float for latitude, the same for longitude, then the five strings in
 * declaration order.
 */
package it.subito.networking.models.geo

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
    val country: String = "",
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoRadiusCenter> = object : Parcelable.Creator<GeoRadiusCenter> {
            // Reads in exactly the order writeToParcel writes. A zero flag gives a null coordinate
            // without reading a float, so the next read lands on the following field.
            override fun createFromParcel(parcel: Parcel): GeoRadiusCenter {
                return GeoRadiusCenter(
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<GeoRadiusCenter?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int tells whether the nullable value follows
        latitude?.let {
            // For example, latitude 45.0 and a null longitude write 1, 45.0, then 0, then the five
            // strings.
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        longitude?.let {
            dest.writeInt(1)
            dest.writeFloat(it)
        } ?: dest.writeInt(0)
        dest.writeString(postalCode)
        dest.writeString(street)
        dest.writeString(city)
        dest.writeString(region)
        dest.writeString(country)
    }
}
