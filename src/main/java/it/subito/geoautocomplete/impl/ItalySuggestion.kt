/*
 * Wraps one Geo value as a suggestion. It falls back to Geo.ITALY when built with no arguments and
 * parcels that Geo as a nested Parcelable.
 */
package it.subito.geoautocomplete.impl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import it.subito.networking.models.geo.Geo

data class ItalySuggestion(

        @SerializedName("geo")
        val geo: Geo

) : Suggestion() {

    companion object {
        @JvmField
        val CREATOR = ItalySuggestionCreator()
    }

    /**
     * Java and Kotlin callers get a no-argument constructor that fills in Geo.ITALY.
     */
    @JvmOverloads
    constructor() : this(Geo.ITALY)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(geo, flags)
    }

    class ItalySuggestionCreator : Parcelable.Creator<ItalySuggestion> {

        /**
         * The read resolves the Geo type with this class's class loader, and the !! makes a null
         * entry in the parcel throw instead of producing a suggestion without a geo.
         */
        override fun createFromParcel(source: Parcel): ItalySuggestion
                = ItalySuggestion(source.readParcelable(ItalySuggestion::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<ItalySuggestion?> = arrayOfNulls(size)
    }
}
