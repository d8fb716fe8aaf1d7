/*
 * Holds a geographic region that is decoded from JSON through kotlinx.serialization, using the
 * snake_case keys in the SerialName annotations, and that is passed between Android components as
 * a Parcelable. writeToParcel writes the five strings in declaration order, then an int marker,
 * then the nested originalRegion when there is one. CREATOR reads the values back in exactly that
 * order, so any new field must be written and read at the same position.
 */
package it.subito.networking.models.geo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Region(
    @SerialName("key")
    val key: String? = null,
    @SerialName("value")
    val value: String? = null,
    @SerialName("label")
    val label: String? = null,
    @SerialName("friendly_name")
    val friendlyName: String? = null,
    @SerialName("neighbors")
    val neighborsRegionsKey: String? = null,
    @SerialName("original_region")
    val originalRegion: Region? = null
) : Parcelable {
    /**
     * True when key and neighborsRegionsKey differ, including when only one of them is null; two
     * nulls compare equal and give false.
     */
    val isNeighborsKeyDifferent: Boolean
        get() = this.key != this.neighborsRegionsKey

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Region> = object : Parcelable.Creator<Region> {
            override fun createFromParcel(parcel: Parcel): Region =
                with(parcel) {
                    // If the marker int is 0, there is no nested region; otherwise the recursive
                    // call reads the nested region's fields from the same parcel.
                    Region(
                        key = readString(),
                        value = readString(),
                        label = readString(),
                        friendlyName = readString(),
                        neighborsRegionsKey = readString(),
                        originalRegion = if (readInt() == 0) null else CREATOR.createFromParcel(parcel)
                    )
                }

            override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.key)
        dest.writeString(this.value)
        dest.writeString(this.label)
        dest.writeString(this.friendlyName)
        dest.writeString(this.neighborsRegionsKey)
        val region = this.originalRegion
        if (region == null) {
            dest.writeInt(0)
        } else {
            // Marker 1 makes createFromParcel read a nested region right after it, and that nested
            // region can carry its own marker.
            dest.writeInt(1)
            region.writeToParcel(dest, flags)
        }
    }
}
