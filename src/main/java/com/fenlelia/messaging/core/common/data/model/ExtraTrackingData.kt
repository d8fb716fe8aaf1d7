package com.fenlelia.messaging.core.common.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Extra key/value pairs that the host app hands to the messaging screens, carried on inside the
 * tracking events (which parcel it through [CREATOR]).
 */
data class ExtraTrackingData(val data: Map<String, String>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        for ((key, value) in data) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraTrackingData> = object : Parcelable.Creator<ExtraTrackingData> {
            override fun createFromParcel(parcel: Parcel): ExtraTrackingData {
                val size = parcel.readInt()
                val data = LinkedHashMap<String, String>(size)
                repeat(size) { data[parcel.readString().orEmpty()] = parcel.readString().orEmpty() }
                return ExtraTrackingData(data)
            }

            override fun newArray(size: Int): Array<ExtraTrackingData?> = arrayOfNulls(size)
        }
    }
}
