package com.fenlelia.messaging.core.autoreply.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Defines the configuration of an auto reply.
 *
 * @property[enabled] Whether the auto reply is active or not.
 * @property[message] The message which will be sent automatically.
 * @property[scheduleType] Defines when the auto reply will be sent.
 * @property[timeframes] When [scheduleType] is [AutoReplyScheduleType.TIMEFRAME], defines the start and end of the
 * timeframe.
 */
data class AutoReplyConfiguration(
    val enabled: Boolean,
    val message: String?,
    val scheduleType: AutoReplyScheduleType?,
    val timeframes: Timeframes?
) : Parcelable {

    /**
     * Fields are written in the same order createFromParcel reads them. Each nullable field except
     * message is preceded by an int flag: 0 for null, 1 for present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(message)
        if (scheduleType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name. The reader restores it with valueOf, which throws if no
            // constant has that name.
            parcel.writeString(scheduleType.name)
        }
        if (timeframes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeframes.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AutoReplyConfiguration> {
        override fun createFromParcel(parcel: Parcel): AutoReplyConfiguration {
            return AutoReplyConfiguration(
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else AutoReplyScheduleType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else Timeframes.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<AutoReplyConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutoReplyConfiguration> = Creator()
    }
}
