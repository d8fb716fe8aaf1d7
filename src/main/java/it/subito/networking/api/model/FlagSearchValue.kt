/*
 * Search filter holding a target URI and a query-string key. Both are required strings, read and
 * written in the same order through the Parcelable CREATOR.
 */
package it.subito.networking.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FlagSearchValue(
    @SerializedName("targetUri") override val targetUri: String,
    @SerializedName("qs") private val qs: String
) : SearchValue(targetUri), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetUri)
        parcel.writeString(qs)
    }

    companion object CREATOR : Parcelable.Creator<FlagSearchValue> {
        override fun createFromParcel(parcel: Parcel): FlagSearchValue {
            // Both reads use !!, so a parcel holding a null string for either field throws here.
            return FlagSearchValue(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FlagSearchValue?> {
            return arrayOfNulls(size)
        }
    }
}
