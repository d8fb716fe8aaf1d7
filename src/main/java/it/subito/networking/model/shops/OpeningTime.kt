/*
 * Holds a week of opening hours, with one optional OpeningDay per weekday from mon to sun, for
 * both kotlinx.serialization and Android Parcels. Each present day is handed to
 * OpeningDay.writeToParcel, which writes its own flagged slots, so a parcel is a nested run of
 * flags and payloads. createFromParcel must read in exactly the mon-to-sun order used when
 * writing. For example, with only mon and sun set the parcel holds 1, mon's data, five 0 flags,
 * then 1 and sun's data.
 */
package it.subito.networking.model.shops

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OpeningTime(
    val mon: OpeningDay? = null,
    val tue: OpeningDay? = null,
    val wed: OpeningDay? = null,
    val thu: OpeningDay? = null,
    val fri: OpeningDay? = null,
    val sat: OpeningDay? = null,
    val sun: OpeningDay? = null
) : Parcelable {

    // Each day is written as a presence flag (0/1) followed by the day itself when present
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (mon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mon.writeToParcel(out, flags)
        }
        if (tue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tue.writeToParcel(out, flags)
        }
        if (wed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            wed.writeToParcel(out, flags)
        }
        if (thu == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            thu.writeToParcel(out, flags)
        }
        if (fri == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fri.writeToParcel(out, flags)
        }
        if (sat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sat.writeToParcel(out, flags)
        }
        if (sun == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sun.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<OpeningTime> {

        /**
         * Named arguments still evaluate in the order written, so mon is read first; moving one
         * line here without moving the matching block in writeToParcel would give one day's bytes
         * to another.
         */
        override fun createFromParcel(parcel: Parcel) = OpeningTime(
            mon = if (parcel.readInt() == 0) null else OpeningDay.CREATOR.createFromParcel(parcel),
            tue = if (parcel.readInt() == 0) null else OpeningDay.CREATOR.createFromParcel(parcel),
            wed = if (parcel.readInt() == 0) null else OpeningDay.CREATOR.createFromParcel(parcel),
            thu = if (parcel.readInt() == 0) null else OpeningDay.CREATOR.createFromParcel(parcel),
            fri = if (parcel.readInt() == 0) null else OpeningDay.CREATOR.createFromParcel(parcel),
            sat = if (parcel.readInt() == 0) null else OpeningDay.CREATOR.createFromParcel(parcel),
            sun = if (parcel.readInt() == 0) null else OpeningDay.CREATOR.createFromParcel(parcel)
        )

        /**
         * The returned array has the requested size with every element null.
         */
        override fun newArray(size: Int): Array<OpeningTime?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OpeningTime> = Creator()
    }
}
