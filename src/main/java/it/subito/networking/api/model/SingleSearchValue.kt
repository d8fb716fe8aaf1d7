/*
 * Search filter made of one query-string key and one optional string value, with a target URI. It
 * is parcelled as three strings in a fixed order.
 */
package it.subito.networking.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SingleSearchValue(
    @SerializedName("targetUri") override val targetUri: String,
    @SerializedName("qs") val qs: String,
    @SerializedName("value") private val _value: String?
) : SearchValue(targetUri), Parcelable {
    /**
     * A null raw value reads as "", so map builders such as LocationRequestParams.toMap store ""
     * rather than null.
     */
    val value: String
        get() = _value ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetUri)
        parcel.writeString(qs)
        parcel.writeString(_value)
    }

    companion object CREATOR : Parcelable.Creator<SingleSearchValue> {
        override fun createFromParcel(parcel: Parcel): SingleSearchValue {
            // targetUri and qs use !!, so a null in the parcel throws. The value may stay null.
            return SingleSearchValue(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<SingleSearchValue?> {
            return arrayOfNulls(size)
        }
    }
}
