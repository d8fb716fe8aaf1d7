/*
 * Search filter with one query-string key and an optional string value for a target uri. Gson maps
 * the three fields by their SerializedName keys. Parcelling writes targetUri, qs and _value in
 * that order, and SingleSearchValueCreator reads them back in the same order.
 */
package it.subito.networking.models.search

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SingleSearchValue(
    @SerializedName("targetUri")
    override val targetUri: String,
    @SerializedName("qs")
    val qs: String,
    @SerializedName("value")
    private val _value: String?
) : SearchValue(targetUri) {

    /**
     * Exposes a null raw value as an empty string, but equals and hashCode use the raw _value, so
     * null and "" give the same value yet unequal objects.
     */
    val value: String
        get() = _value ?: ""

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SingleSearchValue -> false
        else -> {
            if (targetUri != other.targetUri) false
            else if (qs != other.qs) false
            else _value == other._value
        }
    }

    override fun hashCode(): Int {
        var result = targetUri.hashCode()
        result = 31 * result + qs.hashCode()
        result = 31 * result + (_value?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "SingleSearchValue(" +
            "targetUri=$targetUri, " +
            "qs=$qs, " +
            "_value=$_value" +
            ")"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(targetUri)
        dest.writeString(qs)
        dest.writeString(_value)
    }

    class SingleSearchValueCreator : Parcelable.Creator<SingleSearchValue> {

        override fun createFromParcel(parcel: Parcel) =
            SingleSearchValue(
                parcel.readString()!!, // targetUri
                parcel.readString()!!, // qs
                parcel.readString() // value
            )

        override fun newArray(size: Int) = arrayOfNulls<SingleSearchValue>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<SingleSearchValue> = SingleSearchValueCreator()
    }
}
