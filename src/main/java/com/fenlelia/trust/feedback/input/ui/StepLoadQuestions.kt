package com.fenlelia.trust.feedback.input.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton step written to a parcel as one marker int and restored as the same object. Its
 * creator is a named nested class instead of an anonymous object, and it works the same way.
 */
internal object StepLoadQuestions : Step() {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("unused")
    @JvmField val CREATOR = ParcelCreator()

    class ParcelCreator : Parcelable.Creator<StepLoadQuestions> {
        override fun createFromParcel(source: Parcel): StepLoadQuestions {
            source.readInt()
            return StepLoadQuestions
        }

        override fun newArray(size: Int): Array<StepLoadQuestions?> {
            return arrayOfNulls(size)
        }
    }
}
