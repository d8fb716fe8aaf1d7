/*
 * Town is a town record that can be decoded from serialized data through its SerialName keys and
 * passed as a Parcelable. writeToParcel writes eight strings in declaration order and then encodes
 * the nullable hasZone. CREATOR reads everything back in that exact order. If a field is reordered
 * on one side only, later values land in the wrong properties.
 */
package it.subito.legacy.ad.geo

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Town(
    @SerialName("key") val key: String? = null,
    @SerialName("value") val value: String? = null,
    @SerialName("label") val label: String? = null,
    @SerialName("friendly_name") val friendlyName: String? = null,
    @SerialName("short_name") val shortName: String? = null,
    @SerialName("istat") val istatCode: String? = null,
    @SerialName("region_id") val regionId: String? = null,
    @SerialName("city_id") val cityId: String? = null,
    @SerialName("has_zone") val hasZone: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
        out.writeString(label)
        out.writeString(friendlyName)
        out.writeString(shortName)
        out.writeString(istatCode)
        out.writeString(regionId)
        out.writeString(cityId)
        // Presence flag followed by the boolean as an int
        val zone = hasZone
        if (zone == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The encoding keeps all three states: null becomes the single int 0, true becomes 1
            // then 1, and false becomes 1 then 0.
            out.writeInt(if (zone) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Town> = object : Parcelable.Creator<Town> {
            // Reads the strings in write order. For hasZone, the first readInt is the flag; when
            // it is 0 the second int is never read, because none was written. Otherwise any
            // nonzero second int yields true.
            override fun createFromParcel(parcel: Parcel) = Town(
                key = parcel.readString(),
                value = parcel.readString(),
                label = parcel.readString(),
                friendlyName = parcel.readString(),
                shortName = parcel.readString(),
                istatCode = parcel.readString(),
                regionId = parcel.readString(),
                cityId = parcel.readString(),
                hasZone = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

            // Returns an all-null array of the requested size, which the Parcel machinery fills
            // when it unparcels Town arrays.
            override fun newArray(size: Int) = arrayOfNulls<Town>(size)
        }
    }
}
