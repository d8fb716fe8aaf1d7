/*
 * Range search filter. It has a required target URI and optional minimum and maximum bounds, each
 * made of a query-string key and a DataValue. The five fields are parcelled in a fixed order.
 */
package it.subito.networking.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import it.subito.legacy.ad.DataValue

data class RangeSearchValue(
    @SerializedName("targetUri") override val targetUri: String,
    @SerializedName("minQs") private val minQs: String?,
    @SerializedName("minValue") private val minValue: DataValue?,
    @SerializedName("maxQs") private val maxQs: String?,
    @SerializedName("maxValue") private val maxValue: DataValue?
) : SearchValue(targetUri), Parcelable {

    /**
     * Any of the four bound fields may be null. writeString and writeParcelable both record null,
     * so a range with only a minimum round-trips with null max fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetUri)
        parcel.writeString(minQs)
        parcel.writeParcelable(minValue, flags)
        parcel.writeString(maxQs)
        parcel.writeParcelable(maxValue, flags)
    }

    companion object CREATOR : Parcelable.Creator<RangeSearchValue> {
        /**
         * Only targetUri is forced non-null. The other four reads follow the write order, and the
         * DataValue reads use this class's loader.
         */
        override fun createFromParcel(parcel: Parcel): RangeSearchValue {
            return RangeSearchValue(parcel.readString()!!, parcel.readString(),
                    parcel.readParcelable(RangeSearchValue::class.java.classLoader),
                    parcel.readString(),
                    parcel.readParcelable(RangeSearchValue::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<RangeSearchValue?> {
            return arrayOfNulls(size)
        }
    }
}
