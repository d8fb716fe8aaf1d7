package com.fenlelia.messaging.core.autoreply.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a time interval in string format:
 * ```
 * TimeInterval(
 *  start = "08:30",
 *  end = "16:39"
 * )
 * ```
 *
 * @property[start] The start time of the interval in HH:mm format.
 * @property[end] The end time of the interval in HH:mm format.
 */
data class TimeInterval(
    val start: String,
    val end: String
) : Parcelable {

    /**
     * Both strings are always written. The reader asserts them non-null with !!, matching the
     * non-null properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TimeInterval> {
        override fun createFromParcel(parcel: Parcel): TimeInterval {
            // Reads start, then end, mirroring writeToParcel. A null string here throws
            // NullPointerException.
            return TimeInterval(
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TimeInterval?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeInterval> = Creator()
    }
}
