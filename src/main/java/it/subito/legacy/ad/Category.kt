/*
 * Holds category data decoded from JSON, with friendly_name and macrocategory_id mapped by
 * SerialName, and parcels it as four nullable strings.
 */
package it.subito.legacy.ad

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val key: String? = null,
    @SerialName("friendly_name") val friendlyName: String? = null,
    val value: String? = null,
    @SerialName("macrocategory_id") val macroCategoryId: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in that same
     * order, so adding a field means changing both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(friendlyName)
        out.writeString(value)
        out.writeString(macroCategoryId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel) = Category(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
