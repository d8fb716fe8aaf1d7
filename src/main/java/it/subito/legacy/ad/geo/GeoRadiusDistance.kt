/*
 * Describes a search radius around an optional center, turns it into lat, lon and rad query
 * parameters, and packs it into a Parcel. Each nullable field is parcelled behind an int flag, 0
 * for absent and 1 for present. The center's own fields are written inline in GeoRadiusCenter's
 * parcel format.
 */
package it.subito.legacy.ad.geo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import query.QueryParamsProvider

@Serializable
data class GeoRadiusDistance(
    val center: GeoRadiusCenter? = null,
    val metersDistance: Int? = null,
    val description: String? = null
) : Parcelable, QueryParamsProvider {

    override val queryParams: Map<String, String>
        get() {
            // Only present values become entries, so a center with latitude 45.5, no longitude and
            // 5000 meters gives lat=45.5 and rad=5000.
            return buildMap {
                center?.latitude?.let { put("lat", it.toString()) }
                center?.longitude?.let { put("lon", it.toString()) }
                metersDistance?.let { put("rad", it.toString()) }
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoRadiusDistance> = object :
            Parcelable.Creator<GeoRadiusDistance> {
            override fun createFromParcel(parcel: Parcel) = GeoRadiusDistance(
                if (parcel.readInt() == 0) null else GeoRadiusCenter.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<GeoRadiusDistance?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (center == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // The center is written inline rather than through writeParcelable, so reading must
            // call GeoRadiusCenter.CREATOR directly, as createFromParcel does.
            center.writeToParcel(out, flags)
        }

        if (metersDistance == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(metersDistance)
        }

        out.writeString(description)
    }
}
