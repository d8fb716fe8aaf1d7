/*
 * Lists the ways an integration can be entered, parcelled as the constant name and restored by
 * name.
 */
package it.subito.transactions.api

import android.os.Parcel
import android.os.Parcelable

enum class IntegrationEntryPoint : Parcelable {
    TRIGGER,
    ACTION,
    MESSAGE,
    OUTSIDE_MESSAGING,
    DEEPLINK;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntegrationEntryPoint> {
            override fun createFromParcel(parcel: Parcel): IntegrationEntryPoint {
                // Throws if the parcel holds null or a name that matches no constant.
                return IntegrationEntryPoint.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<IntegrationEntryPoint?> {
                return arrayOfNulls(size)
            }
        }
    }
}
