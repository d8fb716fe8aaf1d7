/*
 * Singleton step parcelled as a single marker int. Unparcelling reads and drops the int, then
 * returns this object, so restored state keeps the same instance.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcel
import android.os.Parcelable

internal object StepThanks : Step() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @Suppress("unused")
    @JvmField val CREATOR = object : Parcelable.Creator<StepThanks> {
        override fun createFromParcel(source: Parcel): StepThanks {
            source.readInt()
            return StepThanks
        }

        override fun newArray(size: Int): Array<StepThanks?> {
            return arrayOfNulls(size)
        }
    }
}
