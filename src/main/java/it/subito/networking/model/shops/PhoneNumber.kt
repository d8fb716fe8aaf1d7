/*
 * Models a labelled phone number for kotlinx.serialization and for Android parcels, with both
 * fields nullable and written as strings.
 */
package it.subito.networking.model.shops

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumber(
    val label: String? = null,
    val value: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumber> = object : Parcelable.Creator<PhoneNumber> {

            // The reads must follow the write order of label then value, or the two fields would
            // come back swapped.
            override fun createFromParcel(parcel: Parcel) = PhoneNumber(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<PhoneNumber?> = arrayOfNulls(size)

        }
    }

}
