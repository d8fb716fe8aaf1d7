/*
 * Survey data passed between Android components through a hand-written Parcelable. writeToParcel
 * writes the six strings and then the flag in declaration order, and Creator reads them back in
 * that same order to rebuild the survey.
 */
package it.subito.survey.api

import android.os.Parcel
import android.os.Parcelable

data class Survey(
    /**
     * Survey ID
     */
    val id: String,
    /**
     * Medallia Survey ID
     */
    val medalliaId: String,
    /**
     * Survey domain
     */
    val domain: String,
    val title: String,
    val description: String,
    val acceptButtonText: String,
    val displayDisclaimer: Boolean,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(medalliaId)
        parcel.writeString(domain)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(acceptButtonText)
        // The flag is stored as an int, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        parcel.writeInt(if (displayDisclaimer) 1 else 0)
    }

    class Creator : Parcelable.Creator<Survey> {
        /**
         * Reads must follow the write order exactly; a null string read fails the !! and throws.
         */
        override fun createFromParcel(parcel: Parcel): Survey = Survey(
            id = parcel.readString()!!,
            medalliaId = parcel.readString()!!,
            domain = parcel.readString()!!,
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            acceptButtonText = parcel.readString()!!,
            displayDisclaimer = parcel.readInt() != 0,
        )
        override fun newArray(size: Int): Array<Survey?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Survey> = Creator()
    }
}
