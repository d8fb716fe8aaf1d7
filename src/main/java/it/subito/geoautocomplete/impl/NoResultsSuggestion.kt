/*
 * Represents the empty-results state as a stateless singleton. Only instance is created here,
 * equals and hashCode treat every object of the type as the same, and the creator returns instance
 * rather than building a new object.
 */
package it.subito.geoautocomplete.impl

import android.os.Parcel
import android.os.Parcelable

class NoResultsSuggestion private constructor() : Suggestion() {

    companion object {
        @JvmField
        val instance = NoResultsSuggestion()

        @JvmField
        val CREATOR = NoResultsSuggestionCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Any NoResultsSuggestion compares equal, so equality checks do not depend on holding the
     * exact instance object.
     */
    override fun equals(other: Any?): Boolean = this === other || other is NoResultsSuggestion

    /**
     * A constant hash code matches the type-based equals, because every instance is equal.
     */
    override fun hashCode(): Int = 727684615

    override fun toString(): String = "NoResultsSuggestion"

    // The singleton carries no state, only a marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class NoResultsSuggestionCreator : Parcelable.Creator<NoResultsSuggestion> {

        override fun createFromParcel(source: Parcel): NoResultsSuggestion {
            // The marker is consumed and ignored to keep the read position aligned with the single
            // int written.
            source.readInt()
            return NoResultsSuggestion.instance
        }

        override fun newArray(size: Int): Array<NoResultsSuggestion?> = arrayOfNulls(size)
    }
}
