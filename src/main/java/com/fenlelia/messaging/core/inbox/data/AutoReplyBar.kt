/*
 * Holds the auto-reply bar settings (an enabled flag, an always-send flag and a list of dates) and
 * moves them through a Parcel by hand, so writeToParcel and Creator must keep the same field
 * order.
 */
package com.fenlelia.messaging.core.inbox.data

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class AutoReplyBar(
    val enabled: Boolean,
    val isAlwaysSend: Boolean,
    val timeInterval: List<Date>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (isAlwaysSend) 1 else 0)
        // The count goes first so the reader knows how many dates follow. An empty list writes 0
        // and nothing after it.
        out.writeInt(timeInterval.size)
        timeInterval.forEach { out.writeSerializable(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoReplyBar> = Creator()
    }

    class Creator : Parcelable.Creator<AutoReplyBar> {
        override fun createFromParcel(parcel: Parcel): AutoReplyBar {
            // Reads fields back in write order. Flags are stored as 1 or 0, and any nonzero int
            // reads as true.
            val enabled = parcel.readInt() != 0
            val isAlwaysSend = parcel.readInt() != 0
            val size = parcel.readInt()
            val timeList = ArrayList<Date>(size)
            var i = 0
            while (i != size) {
                timeList.add(parcel.readSerializable() as Date)
                i++
            }
            return AutoReplyBar(enabled, isAlwaysSend, timeList)
        }

        override fun newArray(size: Int): Array<AutoReplyBar?> {
            return arrayOfNulls(size)
        }
    }
}
