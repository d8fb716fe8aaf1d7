/*
 * Maps category keys to integer counts from the JSON category key, and flattens that map into a
 * Parcel as its size followed by key and int pairs.
 */
package it.subito.networking.model.listing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryFacet(@SerializedName("category") val category: Map<String, Int>): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeInt(category.size)
			for (entry in category) {
				writeString(entry.key)
				writeInt(entry.value)
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<CategoryFacet> {
		override fun createFromParcel(parcel: Parcel): CategoryFacet {
			val size = parcel.readInt()
			// LinkedHashMap keeps entries in the order they were written, so the rebuilt map
			// iterates like the one that was parceled; a null key makes !! throw.
			val values = LinkedHashMap<String, Int>(size).also {
				repeat(size) { _ ->
					with(parcel) {
						val id = readString()!!
						val value = readInt()

						it.put(id, value)
					}
				}
			}

			return CategoryFacet(values)
		}

		override fun newArray(size: Int): Array<CategoryFacet?> {
			return arrayOfNulls(size)
		}
	}
}
