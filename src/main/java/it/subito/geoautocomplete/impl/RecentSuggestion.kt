/*
 * Wraps one Geo as a suggestion. It is marked for both Gson, under the geo key, and
 * kotlinx.serialization, and it parcels the Geo as a nested Parcelable.
 */
package it.subito.geoautocomplete.impl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

import it.subito.networking.models.geo.Geo

@Serializable
data class RecentSuggestion(

        @SerializedName("geo")
        val geo: Geo

) : Suggestion() {

    companion object {
        @JvmField
        val CREATOR = RecentSuggestionCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(geo, flags)
    }

    class RecentSuggestionCreator : Parcelable.Creator<RecentSuggestion> {

        /**
         * The Geo type is resolved with this class's class loader, and the !! throws if the parcel
         * holds null, because geo is non-nullable.
         */
        override fun createFromParcel(source: Parcel): RecentSuggestion
                = RecentSuggestion(source.readParcelable(RecentSuggestion::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<RecentSuggestion?> = arrayOfNulls(size)
    }
}
