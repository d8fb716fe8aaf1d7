/*
 * A failed step: the exception that caused it and the type of request that failed. The exception
 * is stored in the parcel as a Serializable, and the request type as its enum name.
 */
package com.fenlelia.trust.feedback.input.ui

import android.os.Parcel
import android.os.Parcelable

internal data class StepError(
    /**
     * Exception that triggered the error.
     */
    val exception: Exception?,
    val requestType: RequestType
) : Step() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null exception is allowed and reads back as null.
        parcel.writeSerializable(exception)
        parcel.writeString(requestType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StepError> {

        override fun createFromParcel(parcel: Parcel): StepError {
            return StepError(
                exception = parcel.readSerializable() as Exception?,
                requestType = RequestType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<StepError?> {
            return arrayOfNulls(size)
        }
    }
}
