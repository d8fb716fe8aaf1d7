/*
 * Category search filter that Gson deserializes and Android parcels. Its target URI is always
 * "/category", passed to the base class, so the parcel holds only qs, the nullable raw value and
 * the category list. Query parameters come from combining qs with the value.
 */
package it.subito.networking.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import querymap.toQueryMap

data class CategorySearchValue(
    @SerializedName("qs") val qs: String,
    @SerializedName("value") private val _value: String?,
    @SerializedName("categories") val categories: List<String>
) : SearchValue("/category"),
    Parcelable {
    /**
     * A null raw value reads as "", so callers never see null here.
     */
    val value: String
        get() = _value ?: ""

    /**
     * Checks the raw _value, not the non-null value, so a missing value gives an empty map instead
     * of parsing qs with "".
     */
    val params: Map<String, String>
        get() = _value?.let { qs.toQueryMap(value) } ?: emptyMap()

    /**
     * The target URI is not written because the constructor always restores "/category". The write
     * order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(qs)
        parcel.writeString(_value)
        parcel.writeStringList(categories)
    }

    companion object CREATOR : Parcelable.Creator<CategorySearchValue> {
        override fun createFromParcel(parcel: Parcel): CategorySearchValue {
            // qs must be non-null in the parcel, otherwise the !! throws.
            return CategorySearchValue(
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CategorySearchValue?> {
            return arrayOfNulls(size)
        }
    }
}
