/*
 * Holds a suggestion entry with a single loading flag, which Gson serializes under the key
 * isLoading and which passes through a Parcel as one int.
 */
package it.subito.geoautocomplete.impl

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurrentSuggestion @JvmOverloads constructor(

        @SerializedName("isLoading")
        val isLoading: Boolean = false

) : Suggestion() {

    companion object {
        @JvmField
        val CREATOR = CurrentSuggestionCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag travels as an int, with true written as 1 and false as 0, and the creator maps
        // any non-zero value read back to true.
        out.writeInt(if (isLoading) 1 else 0)
    }

    class CurrentSuggestionCreator : Parcelable.Creator<CurrentSuggestion> {

        override fun createFromParcel(source: Parcel): CurrentSuggestion
                = CurrentSuggestion(0 != source.readInt())

        override fun newArray(size: Int): Array<CurrentSuggestion?> = arrayOfNulls(size)
    }
}
