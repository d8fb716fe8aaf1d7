/*
 * Describes a shop type as an id, the category ids it covers and one master category id, and can
 * be passed between Android components as a Parcelable. The Creator rebuilds an instance by
 * reading the fields in the same order that writeToParcel writes them. Equality and hashing use
 * all three fields. A search value for the covered categories is built lazily.
 */
package it.subito.networking.model.shops

import android.os.Parcel
import android.os.Parcelable

import ads2.Category2

import it.subito.networking.models.search.CategorySearchValue

class ShopType(
    val id: String,
    val categoryIds: List<String>,
    val masterCategoryId: String,
) : Parcelable {

    companion object {

        /**
         * The catch-all type uses id "0" and the all-categories id as both its only category and
         * its master.
         */
        @JvmField
        val ALL_SHOP_TYPES = ShopType(
            id = "0",
            categoryIds = listOf(Category2.TUTTE_LE_CATEGORIE.id),
            masterCategoryId = Category2.TUTTE_LE_CATEGORIE.id
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ShopType> = Creator()
    }

    class Creator : Parcelable.Creator<ShopType> {
        override fun newArray(size: Int): Array<ShopType?> {
            return arrayOfNulls(size)
        }

        /**
         * Any null string or list read here makes the !! calls throw.
         */
        override fun createFromParcel(source: Parcel): ShopType {
            return ShopType(
                source.readString()!!,
                source.createStringArrayList()!!,
                source.readString()!!
            )
        }
    }

    /**
     * Built once, on first access, and not written to the parcel. For example, categoryIds
     * ["10","44"] gives the joined value "10,44" plus a list holding both ids.
     */
    val categorySearchValue by lazy {
        val facetValues = categoryIds.toTypedArray().copyOf()
        val facetValueList = facetValues.joinToString(",")
        CategorySearchValue("ac", facetValueList, facetValues.asList())
    }

    /**
     * Uses the same three fields as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + categoryIds.hashCode()
        result = 31 * result + masterCategoryId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShopType(id=$id, categoryIds=$categoryIds, masterCategoryId=$masterCategoryId)"
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopType) return false

        if (id != other.id) return false
        if (categoryIds != other.categoryIds) return false
        if (masterCategoryId != other.masterCategoryId) return false

        return true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeStringList(categoryIds)
            writeString(masterCategoryId)
        }
    }
}
