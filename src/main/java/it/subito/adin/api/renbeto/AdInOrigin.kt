/*
 * Enumerates the two origins of an entry into ad insertion and writes each to a Parcel by its
 * constant name.
 */
package it.subito.adin.api.renbeto

import android.os.Parcel
import android.os.Parcelable

enum class AdInOrigin : Parcelable {
    FROM_SUGGESTIONS,
    FROM_BADGE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    private class AdInOriginCreator : Parcelable.Creator<AdInOrigin> {

        override fun createFromParcel(source: Parcel): AdInOrigin {
            // valueOf throws IllegalArgumentException if the stored name matches no constant, for
            // example after a constant is renamed.
            return AdInOrigin.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<AdInOrigin?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdInOrigin> = AdInOriginCreator()
    }
}
