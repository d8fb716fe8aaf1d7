/*
 * Represents the no-network state as a stateless singleton. The private constructor makes instance
 * the one object the class creates, equality and hash code treat every instance alike, and
 * unparceling hands back that same instance.
 */
package it.subito.geoautocomplete.impl

import android.os.Parcel
import android.os.Parcelable

class NoNetworkSuggestion private constructor() : Suggestion() {

    companion object {
        @JvmField
        val instance = NoNetworkSuggestion()

        @JvmField
        val CREATOR = NoNetworkSuggestionCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Equality goes by type rather than identity, so any NoNetworkSuggestion matches instance.
     */
    override fun equals(other: Any?): Boolean = this === other || other is NoNetworkSuggestion

    /**
     * The hash code is constant, which keeps it consistent with equals, since all instances are
     * equal.
     */
    override fun hashCode(): Int = 458182207

    override fun toString(): String = "NoNetworkSuggestion"

    // The singleton carries no state, only a marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class NoNetworkSuggestionCreator : Parcelable.Creator<NoNetworkSuggestion> {

        override fun createFromParcel(source: Parcel): NoNetworkSuggestion {
            // The marker int is read and discarded so the parcel position stays in step with what
            // writeToParcel wrote.
            source.readInt()
            return NoNetworkSuggestion.instance
        }

        override fun newArray(size: Int): Array<NoNetworkSuggestion?> = arrayOfNulls(size)
    }
}
