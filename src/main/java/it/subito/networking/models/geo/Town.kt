/*
 * Holds a town or municipality entry, with names, an istat code, region and city ids and a zone
 * flag, decoded from JSON through the SerialName keys and passed between Android components as a
 * Parcelable. writeToParcel writes the eight strings in declaration order and then encodes the
 * nullable hasZone as a presence int, followed by a value int only when it is present. CREATOR
 * reads the values in the same order, so both sides must change together.
 */
package it.subito.networking.models.geo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Town(
    @SerialName("key")
    val key: String? = null,
    @SerialName("value")
    val value: String? = null,
    @SerialName("label")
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
    @SerialName("has_zone")
    val hasZone: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Town> = object : Parcelable.Creator<Town> {
            override fun createFromParcel(parcel: Parcel): Town =
                with(parcel) {
                    // For hasZone, a first int of 0 gives null and no second int is read;
                    // otherwise the second int decides the value, so the ints 1,0 give false and
                    // 1,1 give true.
                    Town(
                        key = readString(),
                        value = readString(),
                        label = readString(),
                        friendlyName = readString(),
                        shortName = readString(),
                        istatCode = readString(),
                        regionId = readString(),
                        cityId = readString(),
                        hasZone = if (readInt() == 0) null else readInt() != 0
                    )
                }

            override fun newArray(size: Int): Array<Town?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.key)
        dest.writeString(this.value)
        dest.writeString(this.label)
        dest.writeString(this.friendlyName)
        dest.writeString(this.shortName)
        dest.writeString(this.istatCode)
        dest.writeString(this.regionId)
        dest.writeString(this.cityId)
        val bool = this.hasZone
        if (bool == null) {
            dest.writeInt(0)
            // Returning early means a null hasZone takes up a single int, which matches a reader
            // that stops after a 0 marker.
            return
        }
        // presence marker followed by the boolean as an int
        dest.writeInt(1)
        dest.writeInt(if (bool) 1 else 0)
    }
}
