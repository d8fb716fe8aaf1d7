/*
 * Search filter with a target URI, a query-string key and a nullable list of nullable DataValue
 * entries. In the parcel, a presence flag tells a null list apart from an empty one.
 */
package it.subito.networking.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import it.subito.legacy.ad.DataValue

data class MultipleSearchValue(
    @SerializedName("targetUri") override val targetUri: String,
    @SerializedName("qs") private val qs: String,
    @SerializedName("values") private val _values: List<DataValue?>?
) : SearchValue(targetUri), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetUri)
        parcel.writeString(qs)
        // Layout: flag 1, then the size, then each element. A null list writes only flag 0. For
        // example, two values write 1, 2, v1, v2. forEach returns Unit, so the elvis branch runs
        // only when _values is null.
        _values?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { value ->
                parcel.writeParcelable(value, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<MultipleSearchValue> {
        override fun createFromParcel(parcel: Parcel): MultipleSearchValue {
            var values: MutableList<DataValue?>?
            parcel.run {
                val targetUri = readString()!!
                val qs = readString()!!
                // Mirrors writeToParcel: flag 0 gives a null list. Otherwise it reads the size and
                // then exactly that many parcelables, so an empty list stays empty and does not
                // become null.
                if (readInt() == 0) {
                    values = null
                } else {
                    val size = readInt()
                    values = ArrayList(size)
                    for (i in 0 until size) {
                        // Uses this class's loader so the DataValue class can be found. Null
                        // elements written by writeParcelable come back as null entries.
                        values?.add(readParcelable<DataValue>(
                                MultipleSearchValue::class.java.classLoader))
                    }
                }
                return MultipleSearchValue(targetUri, qs, values)
            }
        }

        override fun newArray(size: Int): Array<MultipleSearchValue?> {
            return arrayOfNulls(size)
        }
    }
}
