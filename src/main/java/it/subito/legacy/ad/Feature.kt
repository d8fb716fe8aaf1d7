/*
 * Describes a labelled, typed entry with an optional list of DataValue items, serializable by
 * kotlinx under the JSON key "values" and parcelable on Android. The parcel stores three strings,
 * then a presence flag and the list, with each item written by DataValue's own writeToParcel and
 * read back through DataValue.CREATOR.
 */
package it.subito.legacy.ad

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Feature(
        val label: String? = null,
        val type: String? = null,
        val uri: String? = null,
        @SerialName("values") val _values: List<DataValue>? = null) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Feature> = object : Parcelable.Creator<Feature> {
            override fun createFromParcel(source: Parcel): Feature {
                return Feature(source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() != 0) {
                        val size = source.readInt()
                        List(size) { _ -> DataValue.CREATOR.createFromParcel(source) }
                    } else null)
            }

            override fun newArray(size: Int): Array<Feature?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Case-insensitive match, so "pack" and "PACK" also count; a null type yields false.
     */
    val isPack get() = type.equals("Pack", true)

    /**
     * Callers get an empty list instead of null; the backing _values keeps the null for
     * parcelling.
     */
    fun getValues() = _values ?: emptyList<DataValue>()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(type)
        dest.writeString(uri)
        // Writes 1, the list size, then each item inline, so a two-item list is written as 1, 2,
        // item, item.
        if (_values == null) dest.writeInt(0) else {
            dest.writeInt(1)
            _values.let {
                dest.writeInt(it.size)
                it.forEach { it.writeToParcel(dest, flags) }
            }
        }
    }
}
