/*
 * Holds a weekly schedule with one OpeningDay per weekday, Monday through Sunday, as a Parcelable
 * value type. writeToParcel writes the seven days as nested parcelables in the fixed order mon to
 * sun. CREATOR reads them back in that same order, so reordering either side shifts every day onto
 * the wrong field. Equality, hashing and toString cover all seven days.
 */
package it.subito.shops.api.models

import android.os.Parcel
import android.os.Parcelable

class OpeningTime(
    val mon: OpeningDay,
    val tue: OpeningDay,
    val wed: OpeningDay,
    val thu: OpeningDay,
    val fri: OpeningDay,
    val sat: OpeningDay,
    val sun: OpeningDay,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * writeParcelable stores each day together with its class name, which lets readParcelable find
     * the matching creator. The caller's flags are passed through to each day.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(mon, flags)
        dest.writeParcelable(tue, flags)
        dest.writeParcelable(wed, flags)
        dest.writeParcelable(thu, flags)
        dest.writeParcelable(fri, flags)
        dest.writeParcelable(sat, flags)
        dest.writeParcelable(sun, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpeningTime) return false

        if (mon != other.mon) return false
        if (tue != other.tue) return false
        if (wed != other.wed) return false
        if (thu != other.thu) return false
        if (fri != other.fri) return false
        if (sat != other.sat) return false
        if (sun != other.sun) return false

        return true
    }

    /**
     * The days are combined with the usual 31 multiplier in declaration order, so the same days
     * placed on different weekdays normally hash differently.
     */
    override fun hashCode(): Int {
        var result = mon.hashCode()
        result = 31 * result + tue.hashCode()
        result = 31 * result + wed.hashCode()
        result = 31 * result + thu.hashCode()
        result = 31 * result + fri.hashCode()
        result = 31 * result + sat.hashCode()
        result = 31 * result + sun.hashCode()
        return result
    }

    override fun toString(): String =
        "OpeningTime(" +
            "mon=$mon, " +
            "tue=$tue, " +
            "wed=$wed, " +
            "thu=$thu, " +
            "fri=$fri, " +
            "sat=$sat, " +
            "sun=$sun" +
            ")"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpeningTime> {
            // This class's class loader is used to resolve the OpeningDay class named in the
            // parcel. The !! turns a null entry into a NullPointerException rather than a null
            // field.
            override fun createFromParcel(parcel: Parcel): OpeningTime = OpeningTime(
                mon = parcel.readParcelable<OpeningDay>(OpeningTime::class.java.classLoader)!!,
                tue = parcel.readParcelable<OpeningDay>(OpeningTime::class.java.classLoader)!!,
                wed = parcel.readParcelable<OpeningDay>(OpeningTime::class.java.classLoader)!!,
                thu = parcel.readParcelable<OpeningDay>(OpeningTime::class.java.classLoader)!!,
                fri = parcel.readParcelable<OpeningDay>(OpeningTime::class.java.classLoader)!!,
                sat = parcel.readParcelable<OpeningDay>(OpeningTime::class.java.classLoader)!!,
                sun = parcel.readParcelable<OpeningDay>(OpeningTime::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<OpeningTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
