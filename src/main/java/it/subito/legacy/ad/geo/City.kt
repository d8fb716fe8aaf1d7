/*
 * Describes a city through seven optional strings, several of which kotlinx.serialization maps
 * from snake_case keys such as friendly_name or istat. For Parcel transport the fields are written
 * as strings in declaration order, and CREATOR rebuilds the object by reading them in that same
 * order.
 */
package it.subito.legacy.ad.geo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class City(
    val key: String? = null,
    val value: String? = null,
    val label: String? = null,
    @SerialName("friendly_name")
    val friendlyName: String? = null,

    @SerialName("short_name")
    val shortName: String? = null,

    @SerialName("istat")
    val istatCode: String? = null,

    @SerialName("region_id")
    val regionId: String? = null
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The order of these writes is the Parcel layout. A new field must take the same position here
     * and in createFromParcel, or every later field is read into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
        out.writeString(label)
        out.writeString(friendlyName)
        out.writeString(shortName)
        out.writeString(istatCode)
        out.writeString(regionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<City> = object : Parcelable.Creator<City> {
            override fun createFromParcel(parcel: Parcel): City {
                // Named arguments are evaluated top to bottom, so this list mirrors writeToParcel,
                // and any null written by writeString comes back as null.
                return City(
                    key = parcel.readString(),
                    value = parcel.readString(),
                    label = parcel.readString(),
                    friendlyName = parcel.readString(),
                    shortName = parcel.readString(),
                    istatCode = parcel.readString(),
                    regionId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<City?> {
                return arrayOfNulls(size)
            }
        }
    }
}
