/*
 * Represents the tutorial entry as a stateless singleton. The private constructor leaves instance
 * as the only object made here, equality and hashing go by type, and the creator returns instance
 * after consuming the one marker int.
 */
package it.subito.geoautocomplete.impl

import android.os.Parcel
import android.os.Parcelable

class TutorialSuggestion private constructor() : Suggestion() {

    companion object {
        @JvmField
        val instance = TutorialSuggestion()

        @JvmField
        val CREATOR = TutorialSuggestionCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Equality checks only the type, so every TutorialSuggestion equals instance.
     */
    override fun equals(other: Any?): Boolean = this === other || other is TutorialSuggestion

    /**
     * The hash is fixed so it stays consistent with the type-only equals.
     */
    override fun hashCode(): Int = -1233308908

    override fun toString(): String = "TutorialSuggestion"

    // The singleton carries no state, only a marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class TutorialSuggestionCreator : Parcelable.Creator<TutorialSuggestion> {

        override fun createFromParcel(source: Parcel): TutorialSuggestion {
            // The marker value is read and dropped so the parcel is consumed exactly as far as
            // writeToParcel filled it.
            source.readInt()
            return TutorialSuggestion.instance
        }

        override fun newArray(size: Int): Array<TutorialSuggestion?> = arrayOfNulls(size)
    }
}
