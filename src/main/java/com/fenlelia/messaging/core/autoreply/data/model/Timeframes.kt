/*
 * Timeframes holds a timezone string and a map from day keys to optional lists of TimeInterval,
 * and writes itself to a Parcel and reads itself back. The write order is timezone, entry count,
 * then for each entry its key, a 0/1 null flag, and for a non-null list its size followed by each
 * interval; Creator must read in exactly this order.
 */
package com.fenlelia.messaging.core.autoreply.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Defines when the auto message has to be send.
 *
 * @property[timezone] The timezone which will be used to check whether it's time to send the reply or not.
 * @property[daysOfTheWeek] The time intervals which the reply has to be send.
 */
data class Timeframes(
    val timezone: String,
    val daysOfTheWeek: Map<String, List<TimeInterval>?>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timezone)
        parcel.writeInt(daysOfTheWeek.size)
        daysOfTheWeek.forEach { (key, intervals) ->
            parcel.writeString(key)
            // A null list writes only flag 0 and no size, so an empty list (flag 1, size 0) stays
            // distinct from null.
            if (intervals == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(intervals.size)
                for (interval in intervals) {
                    interval.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Timeframes> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Timeframes {
            val timezone = parcel.readString()!!
            val size = parcel.readInt()
            // Reading in the same order rebuilds entries in the order they were written; keys are
            // read as String? and cast on return.
            val daysOfTheWeek = LinkedHashMap<String?, List<TimeInterval>?>(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                val intervals: ArrayList<TimeInterval>?
                if (parcel.readInt() == 0) {
                    intervals = null
                } else {
                    val intervalCount = parcel.readInt()
                    intervals = ArrayList(intervalCount)
                    for (j in 0 until intervalCount) {
                        intervals.add(TimeInterval.CREATOR.createFromParcel(parcel))
                    }
                }
                daysOfTheWeek[key] = intervals
            }
            return Timeframes(timezone, daysOfTheWeek as Map<String, List<TimeInterval>?>)
        }

        override fun newArray(size: Int): Array<Timeframes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timeframes> = Creator()
    }
}
