/*
 * Singleton step that writes one marker int when parcelled. Its CREATOR consumes that int and
 * hands back this same object rather than a new instance.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcel
import android.os.Parcelable

internal object StepSendAnswers : Step() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("unused")
    @JvmField val CREATOR = object : Parcelable.Creator<StepSendAnswers> {
        override fun createFromParcel(source: Parcel): StepSendAnswers {
            source.readInt()
            return StepSendAnswers
        }

        override fun newArray(size: Int): Array<StepSendAnswers?> {
            return arrayOfNulls(size)
        }
    }
}
