/*
 * Holds optional display and expiry timestamps, serialized through DateSerializer for kotlinx and
 * written as Java-serialized Dates for Android parcels. CREATOR reads display then expiry,
 * matching writeToParcel. Equality and hashing are hand-written and based on both dates, so two
 * instances with equal dates (or both null) compare equal.
 */
package it.subito.legacy.ad

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.serialization.Serializable
import serializers.DateSerializer

@Serializable
class Dates(
        @Serializable(with = DateSerializer::class) val display: Date? = null,
        @Serializable(with = DateSerializer::class) val expiry: Date? = null) : Parcelable {


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Dates> = object : Parcelable.Creator<Dates> {
            // Constructor argument order is display then expiry, the same order writeToParcel
            // uses; the casts accept null because writeSerializable stores null dates.
            override fun createFromParcel(parcel: Parcel): Dates = Dates(
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?)
            override fun newArray(size: Int): Array<Dates?> = arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Dates) return false

        if (display != other.display) return false
        if (expiry != other.expiry) return false

        return true
    }

    /**
     * Null dates contribute 0, so an instance with both dates null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = display?.hashCode() ?: 0
        result = 31 * result + (expiry?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Dates(display=$display, expiry=$expiry)"
    }

    /**
     * writeSerializable accepts null, so a missing date round-trips as null without a separate
     * flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(display)
        parcel.writeSerializable(expiry)
    }

    override fun describeContents(): Int {
        return 0
    }
}
