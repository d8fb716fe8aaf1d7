/*
 * Models one opening-time slot with an optional status and optional from/to strings, usable both
 * with kotlinx.serialization and as an Android Parcelable. The Parcelable code is written by hand:
 * writeToParcel puts an int presence flag, then the status only if present, then from and to, and
 * CREATOR reads them back in that exact order.
 */
package it.subito.networking.model.shops

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpeningTimeSlot(
    val status: Status? = null,
    val from: String? = null,
    val to: String? = null
) : Parcelable {

    @Serializable
    enum class Status : Parcelable {
        @SerialName("open") OPEN,
        @SerialName("closed") CLOSED,
        @SerialName("undefined") UNDEFINED;

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The status is stored by constant name, so the parcel form depends on the Kotlin
            // names, not on the serial names.
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {

                // valueOf throws if the string is null or matches no constant.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
            }
        }
    }

    val isClosed: Boolean
        get() {
            // A null status gives false here and in isUndefined.
            return status == Status.CLOSED
        }

    val isUndefined: Boolean
        get() {
            return status == Status.UNDEFINED
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (status == null) {
            // A 0 flag marks an absent status; the reader checks it before reading any status
            // data.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }
        dest.writeString(from)
        dest.writeString(to)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpeningTimeSlot> = object : Parcelable.Creator<OpeningTimeSlot> {

            // Kotlin evaluates these arguments left to right, matching the write order of flag,
            // status, from, to.
            override fun createFromParcel(parcel: Parcel) = OpeningTimeSlot(
                if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<OpeningTimeSlot?> = arrayOfNulls(size)

        }
    }

}
