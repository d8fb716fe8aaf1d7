/*
 * Carries one keyed value (key, label, level, value, uri) that is both kotlinx-serializable and
 * Android-parcelable. The parcel form writes fields in a fixed order, and CREATOR must read them
 * back in exactly the same order. The nullable Int is stored with a presence flag.
 */
package it.subito.legacy.ad

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class DataValue(val key: String? = null, val label: String? = null, val level: Int? = null, val value: String? = null, val uri: String? = null) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DataValue> = object : Parcelable.Creator<DataValue> {
            override fun createFromParcel(source: Parcel): DataValue {
                return DataValue(source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString())
            }

            override fun newArray(size: Int): Array<DataValue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(label)
        // Parcel has no nullable int, so a 0/1 flag precedes the value; the order must match
        // createFromParcel.
        if (level == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(level)
        }
        dest.writeString(value)
        dest.writeString(uri)
    }
}
