/*
 * Holds one category id with its count of approved ads, read from JSON through Gson field names
 * and carried through a Parcel as a string followed by an int. AdvertiserInfo nests these objects
 * inside its own parcel data, so this layout has to stay in step with that reader.
 */
package it.subito.networking.model.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CategoryApprovedAds(                @SerializedName("category_id")
        val categoryId: String,                @SerializedName("num_approved_ads")
        val numApprovedAds: Int) : Parcelable {

    override fun hashCode(): Int {
        var result = categoryId.hashCode()
        result = 31 * result + numApprovedAds
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryApprovedAds) return false

        if (categoryId != other.categoryId) return false
        if (numApprovedAds != other.numApprovedAds) return false

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the string and then the int, and createFromParcel has to read them back in that same
     * order.
     */
    override fun writeToParcel(dest: Parcel, p1: Int) {
        dest.writeString(categoryId)
        dest.writeInt(numApprovedAds)
    }

    override fun toString(): String {
        return "CategoryApprovedAds(" +
            "categoryId=$categoryId, " +
            "numApprovedAds=$numApprovedAds)"
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryApprovedAds> = object : Parcelable.Creator<CategoryApprovedAds> {
            override fun createFromParcel(`in`: Parcel): CategoryApprovedAds {
                // Kotlin evaluates arguments left to right, so readString consumes the id before
                // readInt reads the count.
                return CategoryApprovedAds(`in`.readString()!!, `in`.readInt())
            }

            override fun newArray(size: Int): Array<CategoryApprovedAds?> {
                return arrayOfNulls(size)
            }
        }
    }
}
