/*
 * Holds a keyed boolean with an optional label, read from JSON by Gson and passed as a Parcelable,
 * written and read in the order key, label, value.
 */
package it.subito.networking.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataBool(@SerializedName("key") val key: String,
                    @SerializedName("label") val label: String?,
                    @SerializedName("value") val value: Boolean): Parcelable {

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(key)
		out.writeString(label)
		// The value is encoded as 1 or 0; createFromParcel maps any nonzero int back to true.
		out.writeInt(if (value) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		@Suppress("unused")
		val CREATOR = object : Parcelable.Creator<DataBool> {
			override fun createFromParcel(parcel: Parcel): DataBool {
				return DataBool(parcel.readString()!!, parcel.readString(), parcel.readInt() != 0)
			}

			override fun newArray(size: Int): Array<DataBool?> {
				return arrayOfNulls(size)
			}
		}
	}
}
