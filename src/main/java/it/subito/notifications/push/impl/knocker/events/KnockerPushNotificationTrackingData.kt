/*
 * Carries the request id, notification id, title, content id and optional type of a push
 * notification through a Parcel, so it can ride inside an Intent or Bundle. writeToParcel and
 * TrackingDataCreator.createFromParcel must keep the same field order, because a Parcel is read
 * back by position.
 */
package it.subito.notifications.push.impl.knocker.events

import android.os.Parcel
import android.os.Parcelable

data class KnockerPushNotificationTrackingData(
    val knockerRequestId: String,
    val knockerNotificationId: String,
    val pushTitle: String,
    val pushContentId: String,
    val pushType: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(knockerRequestId)
        dest.writeString(knockerNotificationId)
        dest.writeString(pushTitle)
        dest.writeString(pushContentId)
        dest.writeString(pushType)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<KnockerPushNotificationTrackingData> = TrackingDataCreator()
    }

    class TrackingDataCreator : Parcelable.Creator<KnockerPushNotificationTrackingData> {

        override fun createFromParcel(source: Parcel): KnockerPushNotificationTrackingData {
            // The first four fields are non-null when written, so the !! reads hold for any parcel
            // made by writeToParcel; only pushType may come back null.
            return KnockerPushNotificationTrackingData(
                knockerRequestId = source.readString()!!,
                knockerNotificationId = source.readString()!!,
                pushTitle = source.readString()!!,
                pushContentId = source.readString()!!,
                pushType = source.readString(),
            )
        }

        override fun newArray(size: Int): Array<KnockerPushNotificationTrackingData?> =
            arrayOfNulls(size)
    }
}
