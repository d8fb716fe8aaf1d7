/*
 * Wraps the Geo list that Gson reads from the JSON data key and makes it Parcelable. The list is
 * written as a count followed by each element, and createFromParcel reads back exactly that many
 * elements in the same order.
 */
package it.subito.networking.model.geo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import it.subito.networking.models.geo.Geo

data class GeoSuggestions(@SerializedName("data") val values: List<Geo>): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(values.size)
        values.forEach { out.writeParcelable(it, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object: Parcelable.Creator<GeoSuggestions> {
            override fun createFromParcel(parcel: Parcel): GeoSuggestions {
                return GeoSuggestions(arrayListOf<Geo>().also { list ->
                    val size = parcel.readInt()
                    repeat(size) {
                        // This class's class loader is used to find each Geo's creator; a null
                        // element read back makes !! throw.
                        list.add(parcel.readParcelable(GeoSuggestions::class.java.classLoader)!!)
                    }
                })
            }

            override fun newArray(size: Int): Array<GeoSuggestions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
