/*
 * Describes a shop type as an id, a list of category ids and a master category id, and turns that
 * list into a search filter. Parcelling is written by hand: writeToParcel writes id, category list
 * and master id in that order, and CREATOR reads them back in the same order, so both sides must
 * change together. The filter is built on first access through the companion's toSearchValue.
 */
package it.subito.shops.api.models

import ads2.Category2
import android.os.Parcel
import android.os.Parcelable
import it.subito.networking.models.search.CategorySearchValue

data class ShopType(
    val id: String,
    private val categoryIds: List<String>,
    val masterCategoryId: String
) : Parcelable {

    /**
     * Lazy, so the filter is built once per instance; it is not parcelled and is rebuilt after
     * unparcelling.
     */
    val categorySearchValue: CategorySearchValue by lazy {
        toSearchValue(
            this
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeStringList(categoryIds)
            writeString(masterCategoryId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShopType> {
            override fun createFromParcel(parcel: Parcel): ShopType {
                return with(parcel) {
                    // Each read is asserted non-null, so a parcel missing any field throws here.
                    ShopType(
                        id = readString()!!,
                        categoryIds = createStringArrayList()!!,
                        masterCategoryId = readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<ShopType?> =
                arrayOfNulls(size)
        }

        @JvmField
        val ALL_CATEGORIES = ShopType(
            "0",
            listOf(Category2.TUTTE_LE_CATEGORIE.id),
            Category2.TUTTE_LE_CATEGORIE.id
        )

        // Builds the "ac" search filter from the comma-joined category ids
        fun toSearchValue(shopType: ShopType) = shopType.categoryIds.toTypedArray()
            .run {
                // For category ids ["2", "4"] the value is "2,4" and the list is ["2", "4"]; for
                // ALL_CATEGORIES both hold only the all-categories id.
                CategorySearchValue(
                    "ac",
                    joinToString(","),
                    asList()
                )
            }
    }
}
