/*
 * Groups latitude, longitude and radius as three SingleSearchValue objects. It exposes them as a
 * query map and parcels them by nesting each value's own parcel layout in a fixed order.
 */
package it.subito.networking.api.model

import android.os.Parcel
import android.os.Parcelable
import queryparams.QueryParamsProvider

data class LocationRequestParams(
    private val latitude: SingleSearchValue,
    private val longitude: SingleSearchValue,
    val radius: SingleSearchValue
) : Parcelable, QueryParamsProvider {

    /**
     * Each entry uses that value's qs as the key and its non-null value as the entry. If two parts
     * share a qs, the later one wins: with latitude and radius both keyed "r", the map keeps only
     * the radius value.
     */
    override fun toMap(): Map<String, String?> {
        val map = mutableMapOf<String, String?>()
        map[latitude.qs] = latitude.value
        map[longitude.qs] = longitude.value
        map[radius.qs] = radius.value
        return map
    }

    /**
     * Writes each part's raw fields with no class header, in the order latitude, longitude,
     * radius. createFromParcel must therefore read them back directly through
     * SingleSearchValue.CREATOR in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        latitude.writeToParcel(parcel, flags)
        longitude.writeToParcel(parcel, flags)
        radius.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationRequestParams> {
        override fun createFromParcel(parcel: Parcel): LocationRequestParams {
            return LocationRequestParams(
                SingleSearchValue.CREATOR.createFromParcel(parcel),
                SingleSearchValue.CREATOR.createFromParcel(parcel),
                SingleSearchValue.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LocationRequestParams?> {
            return arrayOfNulls(size)
        }
    }
}
