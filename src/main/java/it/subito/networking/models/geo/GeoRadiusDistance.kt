/*
 * Describes a search radius around an optional center, turning it into query parameters and
 * carrying it through a Parcel. toQueryMap includes only the values that are present. The Parcel
 * layout nests GeoRadiusCenter's layout inline after a flag.
 */
package it.subito.networking.models.geo

import android.os.Parcel
import search.Searchable
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class GeoRadiusDistance(
    val center: GeoRadiusCenter? = null,
    val metersDistance: Int? = null,
    val description: String? = null,
) : Parcelable, Searchable {
    /**
     * For example, a center with latitude 45.5 and no longitude, plus metersDistance 2000, gives
     * lat=45.5 and rad=2000. The description is never included.
     */
    override fun toQueryMap(): Map<String, String> {
        return buildMap {
            center?.run {
                latitude?.let { put("lat", it.toString()) }
                longitude?.let { put("lon", it.toString()) }
            }
            metersDistance?.let {
                put("rad", it.toString())
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        center?.let {
            dest.writeInt(1)
            // The center's fields are written inline with no class marker, so createFromParcel
            // reads them back through GeoRadiusCenter.CREATOR directly.
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        metersDistance?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // The description has no flag, so its null state relies on writeString and readString
        // carrying null.
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoRadiusDistance> = object : Parcelable.Creator<GeoRadiusDistance> {
            override fun createFromParcel(parcel: Parcel): GeoRadiusDistance {
                return GeoRadiusDistance(
                    if (parcel.readInt() == 0) null else GeoRadiusCenter.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<GeoRadiusDistance?> = arrayOfNulls(size)
        }
    }
}
