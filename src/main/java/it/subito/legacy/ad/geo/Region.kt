/*
 * Region is a geographic record that can be decoded from serialized data through its SerialName
 * keys and passed between Android components as a Parcelable. writeToParcel writes five strings
 * and then a presence flag. When originalRegion is set, the nested region's fields follow inline.
 * CREATOR reads the same sequence back, so the two methods must stay in the same order.
 */
package it.subito.legacy.ad.geo

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Region(
    @SerialName("key") val key: String? = null,
    @SerialName("value") val value: String? = null,
    @SerialName("label") val label: String? = null,
    @SerialName("friendly_name") val friendlyName: String? = null,
    @SerialName("neighbors") val neighborsRegionsKey: String? = null,
    @SerialName("original_region") val originalRegion: Region? = null
) : Parcelable {

    /**
     * Plain string inequality: it returns true when exactly one of the two keys is null, and false
     * when both are null.
     */
    fun isKeyDifferentFromNeighbors(): Boolean = key != neighborsRegionsKey

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(value)
        out.writeString(label)
        out.writeString(friendlyName)
        out.writeString(neighborsRegionsKey)
        // Presence flag followed by the nested region's own fields
        val region = originalRegion
        if (region == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested region's fields are written inline, with no type header, so the reader
            // must rebuild it with a direct createFromParcel call. Each nesting level adds its own
            // flag.
            region.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Region> = object : Parcelable.Creator<Region> {
            // Fields are read in write order. A flag of 0 yields null; any other flag recurses to
            // consume the nested region's fields.
            override fun createFromParcel(parcel: Parcel): Region = Region(
                key = parcel.readString(),
                value = parcel.readString(),
                label = parcel.readString(),
                friendlyName = parcel.readString(),
                neighborsRegionsKey = parcel.readString(),
                originalRegion = if (parcel.readInt() == 0) null else createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Region>(size)
        }
    }
}
