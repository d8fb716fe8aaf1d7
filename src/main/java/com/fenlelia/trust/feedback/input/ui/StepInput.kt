/*
 * Singleton step that parcels as one marker int. Reading it back discards the int and returns the
 * same object, so the restored step is this instance.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcel
import android.os.Parcelable

internal object StepInput : Step() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("unused")
    @JvmField val CREATOR = object : Parcelable.Creator<StepInput> {
        override fun createFromParcel(source: Parcel): StepInput {
            source.readInt()
            return StepInput
        }

        override fun newArray(size: Int): Array<StepInput?> {
            return arrayOfNulls(size)
        }
    }
}
