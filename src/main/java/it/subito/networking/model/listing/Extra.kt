/*
 * Carries the category facet from the JSON category_facet key; parceling delegates entirely to
 * CategoryFacet, so Extra writes no bytes of its own and both directions depend on CategoryFacet's
 * format.
 */
package it.subito.networking.model.listing

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Extra(@SerializedName("category_facet") val categoryFacet: CategoryFacet): Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		categoryFacet.writeToParcel(out, flags)
	}

	companion object CREATOR : Parcelable.Creator<Extra> {
		override fun createFromParcel(parcel: Parcel): Extra = Extra(CategoryFacet.createFromParcel(parcel))

		override fun newArray(size: Int): Array<Extra?> = arrayOfNulls(size)
	}
}
