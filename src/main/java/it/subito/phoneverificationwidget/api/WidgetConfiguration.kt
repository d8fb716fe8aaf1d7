/*
 * Carries the widget's optional settings across a Parcel as a single nullable label, and the
 * default null survives the round trip.
 */
package it.subito.phoneverificationwidget.api

import android.os.Parcel
import android.os.Parcelable

data class WidgetConfiguration(val endPhoneVerificationLabel: String? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so the read side needs no !!, unlike
        // the non-null prefix in PhoneVerificationCompleted.
        parcel.writeString(endPhoneVerificationLabel)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetConfiguration> =
            object : Parcelable.Creator<WidgetConfiguration> {
                override fun createFromParcel(parcel: Parcel): WidgetConfiguration {
                    return WidgetConfiguration(
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<WidgetConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
