/*
 * Holds the minimum and maximum option lists of a range filter and passes them through a Parcel.
 * The minimum list goes first, then the maximum list, each as a count followed by FilterValue
 * records. The reader must consume them in that same order.
 */
package it.subito.selvora.api.domain

import android.os.Parcel
import android.os.Parcelable

data class RangeFilterValueList(
    val minList: List<FilterValue>,
    val maxList: List<FilterValue>
) : Parcelable {

    /**
     * Neither list is nullable, so no presence flag is written. An empty list is written as a
     * count of 0 with no records.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minList.size)
        minList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(maxList.size)
        maxList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RangeFilterValueList> {
        override fun createFromParcel(parcel: Parcel): RangeFilterValueList {
            val minSize = parcel.readInt()
            val minList = ArrayList<FilterValue>(minSize)
            repeat(minSize) {
                minList.add(FilterValue.CREATOR.createFromParcel(parcel))
            }
            // The max count is read only after every min record has been consumed, since it
            // follows them directly in the parcel.
            val maxSize = parcel.readInt()
            val maxList = ArrayList<FilterValue>(maxSize)
            repeat(maxSize) {
                maxList.add(FilterValue.CREATOR.createFromParcel(parcel))
            }
            return RangeFilterValueList(minList, maxList)
        }

        override fun newArray(size: Int): Array<RangeFilterValueList?> {
            return arrayOfNulls(size)
        }
    }
}
