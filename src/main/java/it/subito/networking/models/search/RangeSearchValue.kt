/*
 * Carries a search filter with optional lower and upper bounds, each a query-string key paired
 * with a DataValue, for one target uri. Gson fills the fields through their SerializedName keys.
 * Android parcelling goes through writeToParcel and RangeSearchValueCreator, which must read in
 * exactly the order written: targetUri, minQs, min flag and value, maxQs, max flag and value.
 * Equality and hashing cover all five fields.
 */
package it.subito.networking.models.search

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

class RangeSearchValue(
    @SerializedName("targetUri")
    override val targetUri: String,
    @SerializedName("minQs")
    private val minQs: String?,
    @SerializedName("minValue")
    private val minValue: DataValue?,
    @SerializedName("maxQs")
    private val maxQs: String?,
    @SerializedName("maxValue")
    private val maxValue: DataValue?
) : SearchValue(targetUri) {

    /**
     * Compares field by field and stops at the first mismatch; two ranges with the same uri and
     * all other fields null are equal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is RangeSearchValue -> false
        else -> {
            if (targetUri != other.targetUri) false
            else if (minQs != other.minQs) false
            else if (minValue != other.minValue) false
            else if (maxQs != other.maxQs) false
            else maxValue == other.maxValue
        }
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold where a null field adds 0, so a range with only
        // targetUri set hashes to targetUri.hashCode() times 31^4.
        var result = targetUri.hashCode()
        result = 31 * result + (minQs?.hashCode() ?: 0)
        result = 31 * result + (minValue?.hashCode() ?: 0)
        result = 31 * result + (maxQs?.hashCode() ?: 0)
        result = 31 * result + (maxValue?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "RangeSearchValue(" +
            "targetUri=$targetUri, " +
            "minQs=$minQs, " +
            "minValue=$minValue, " +
            "maxQs=$maxQs, " +
            "maxValue=$maxValue" +
            ")"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(targetUri)
        dest.writeString(minQs)
        // A leading 0/1 flag tells whether the value follows
        if (minValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            minValue.writeToParcel(dest, flags)
        }
        dest.writeString(maxQs)
        if (maxValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            maxValue.writeToParcel(dest, flags)
        }
    }

    class RangeSearchValueCreator : Parcelable.Creator<RangeSearchValue> {

        override fun createFromParcel(parcel: Parcel) =
            RangeSearchValue(
                parcel.readString()!!, // targetUri
                parcel.readString(), // minQs
                if (parcel.readInt() == 0) null else parcelableCreator<DataValue>().createFromParcel(parcel), // minValue
                parcel.readString(), // maxQs
                if (parcel.readInt() == 0) null else parcelableCreator<DataValue>().createFromParcel(parcel) // maxValue
            )

        override fun newArray(size: Int) = arrayOfNulls<RangeSearchValue>(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RangeSearchValue> = RangeSearchValueCreator()
    }
}
