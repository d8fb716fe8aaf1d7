/*
 * Carries an optional Geo and an optional query string as a suggestion. Both default to null, Gson
 * serializes them under geo and query, and they go through a Parcel in a fixed order.
 */
package it.subito.geoautocomplete.impl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import it.subito.networking.models.geo.Geo

data class LocationSuggestion @JvmOverloads constructor(

        @SerializedName("geo")
        val geo: Geo? = null,

        @SerializedName("query")
        val query: String? = null

) : Suggestion() {

    companion object {
        @JvmField
        val CREATOR = LocationSuggestionCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * The creator reads the fields back in this same order, geo then query, so these two methods
     * must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(geo, flags)
        out.writeString(query)
    }

    class LocationSuggestionCreator : Parcelable.Creator<LocationSuggestion> {

        /**
         * Unlike the single-Geo suggestions, this read has no !!, so a null geo or query
         * round-trips as null.
         */
        override fun createFromParcel(source: Parcel): LocationSuggestion
                = LocationSuggestion(source.readParcelable(LocationSuggestion::class.java.classLoader),
                source.readString())

        override fun newArray(size: Int): Array<LocationSuggestion?> = arrayOfNulls(size)
    }
}
