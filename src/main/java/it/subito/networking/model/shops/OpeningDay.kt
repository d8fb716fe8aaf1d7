/*
 * Holds one day's opening hours as up to three optional time slots, readable through
 * kotlinx.serialization and passable between Android components as a Parcel. writeToParcel and
 * Creator.createFromParcel must stay in step: the reader takes flags and slots in day, am, pm
 * order, so reordering or adding a field on one side only makes every later read wrong.
 */
package it.subito.networking.model.shops

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OpeningDay(
        val day: OpeningTimeSlot? = null,
        val am: OpeningTimeSlot? = null,
        val pm: OpeningTimeSlot? = null
) : Parcelable {

    // Each slot is written as a presence flag (0/1) followed by the slot itself when present
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (day == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            day.writeToParcel(out, flags)
        }
        if (am == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            am.writeToParcel(out, flags)
        }
        if (pm == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pm.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<OpeningDay> {

        /**
         * Arguments are evaluated in source order, so each readInt takes the flag written for that
         * property; 0 gives null and any other value reads a slot.
         */
        override fun createFromParcel(parcel: Parcel) = OpeningDay(
                day = if (parcel.readInt() == 0) null else OpeningTimeSlot.CREATOR.createFromParcel(parcel),
                am = if (parcel.readInt() == 0) null else OpeningTimeSlot.CREATOR.createFromParcel(parcel),
                pm = if (parcel.readInt() == 0) null else OpeningTimeSlot.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<OpeningDay?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OpeningDay> = Creator()
    }
}
