/*
 * Holds the macro-category and category ids to exclude, plus a Position value for macro-category
 * inclusion, and carries them between Android components as a Parcelable. equals, hashCode and
 * toString use all three fields, as a data class would. writeToParcel and
 * CategoriesConfigCreator.createFromParcel must stay in step: two string lists first, then the
 * Position name.
 */
package it.subito.categoryselection.api

import renbeto.position.Position
import android.os.Parcel
import android.os.Parcelable

class CategoriesConfig(
    val excludedMacroCategoryIds: List<String>,
    val excludedCategoryIds: List<String>,
    val macroCategoryInclusion: Position
) : Parcelable {

    /**
     * The no-argument form excludes nothing and uses Position.NO.
     */
    constructor() : this(emptyList(), emptyList(), Position.NO)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CategoriesConfig) {
            return false
        }
        if (excludedMacroCategoryIds != other.excludedMacroCategoryIds) {
            return false
        }
        if (excludedCategoryIds != other.excludedCategoryIds) {
            return false
        }
        if (macroCategoryInclusion != other.macroCategoryInclusion) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = excludedMacroCategoryIds.hashCode()
        result = 31 * result + excludedCategoryIds.hashCode()
        result = 31 * result + macroCategoryInclusion.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoriesConfig(" +
            "excludedMacroCategoryIds=$excludedMacroCategoryIds, " +
            "excludedCategoryIds=$excludedCategoryIds, " +
            "macroCategoryInclusion=$macroCategoryInclusion" +
            ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(excludedMacroCategoryIds)
        dest.writeStringList(excludedCategoryIds)
        // The Position is written by its name and restored with valueOf, so the reader throws if
        // the name is not a known constant.
        dest.writeString(macroCategoryInclusion.name)
    }

    companion object {
        @JvmField
        val CREATOR = CategoriesConfigCreator()
    }

    class CategoriesConfigCreator : Parcelable.Creator<CategoriesConfig> {
        override fun newArray(size: Int): Array<CategoriesConfig?> {
            return arrayOfNulls(size)
        }

        /**
         * Fields are read back in the order writeToParcel wrote them. requireNotNull throws
         * IllegalArgumentException if a list or the name comes back null.
         */
        override fun createFromParcel(
            parcel: Parcel
        ) = CategoriesConfig(
            excludedMacroCategoryIds = requireNotNull(parcel.createStringArrayList()),
            excludedCategoryIds = requireNotNull(parcel.createStringArrayList()),
            macroCategoryInclusion = Position.valueOf(requireNotNull(parcel.readString()))
        )
    }
}
