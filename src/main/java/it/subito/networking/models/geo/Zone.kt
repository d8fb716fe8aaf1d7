/*
 * Models a geographic zone deserialized with kotlinx.serialization. Every field is a nullable
 * string that defaults to null. The Parcelable side writes all nine strings in declaration order,
 * and CREATOR reads them back positionally in that same order.
 */
package it.subito.networking.models.geo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps JSON keys such as "istat" to istatCode, and keys absent from the JSON leave the
 * field null.
 */
@Serializable
data class Zone(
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
    val regionId: String? = null,
    @SerialName("city_id")
    val cityId: String? = null,
    @SerialName("town_id")
    val townId: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel, so a new field has to be
        // added in both places.
        out.writeString(key)
        out.writeString(value)
        out.writeString(label)
        out.writeString(friendlyName)
        out.writeString(shortName)
        out.writeString(istatCode)
        out.writeString(regionId)
        out.writeString(cityId)
        out.writeString(townId)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = object : Parcelable.Creator<Zone> {
            override fun createFromParcel(parcel: Parcel): Zone {
                // Arguments are positional: swapping two reads here, for example, would put key
                // into value.
                return Zone(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Zone?> {
                return arrayOfNulls(size)
            }
        }
    }
}
