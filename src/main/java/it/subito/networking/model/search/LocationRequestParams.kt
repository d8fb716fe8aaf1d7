/*
 * Holds the latitude, longitude and radius search values. It can be parcelled as three nested
 * Parcelables and can also be flattened into query parameters. The parcel stores no field names,
 * so writeToParcel and CREATOR must keep the same latitude, longitude, radius order.
 */
package it.subito.networking.model.search

import android.os.Parcel
import android.os.Parcelable
import it.subito.networking.api.model.SingleSearchValue
import queryparams.QueryParamsProvider

data class LocationRequestParams(
    private val latitude: SingleSearchValue,
    private val longitude: SingleSearchValue,
    val radius: SingleSearchValue,
) : Parcelable, QueryParamsProvider {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(latitude, flags)
        out.writeParcelable(longitude, flags)
        out.writeParcelable(radius, flags)
    }

    override fun describeContents() = 0

    override fun buildQueryParams(): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // The results of b() become map keys, so if two of them are equal, the later put
            // overwrites the earlier entry.
            put(latitude.b(), latitude.c())
            put(longitude.b(), longitude.c())
            put(radius.b(), radius.c())
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationRequestParams> {

            override fun createFromParcel(parcel: Parcel): LocationRequestParams {
                // The class's loader is passed so the nested SingleSearchValue objects can be
                // created. Each !! makes reading fail if that value was written as null.
                return LocationRequestParams(
                    latitude = parcel.readParcelable<SingleSearchValue>(LocationRequestParams::class.java.classLoader)!!,
                    longitude = parcel.readParcelable<SingleSearchValue>(LocationRequestParams::class.java.classLoader)!!,
                    radius = parcel.readParcelable<SingleSearchValue>(LocationRequestParams::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<LocationRequestParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
