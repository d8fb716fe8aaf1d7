/*
 * Parcelable pair of required FilterValue lists, minList and maxList, compared by content. The
 * parcel carries two size-prefixed runs of inline FilterValue records, min first and then max, and
 * the creator reads them back in that same order.
 */
package it.subito.selvora.api.network

import android.os.Parcel
import android.os.Parcelable

class RangeFilterValueList(
    val minList: List<FilterValue>,
    val maxList: List<FilterValue>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Unlike FilterValueList there is no null marker: both lists are always written, and an
        // empty one is written as size 0 with no records.
        out.writeInt(minList.size)
        for (filterValue in minList) {
            filterValue.writeToParcel(out, flags)
        }
        out.writeInt(maxList.size)
        for (filterValue in maxList) {
            filterValue.writeToParcel(out, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is RangeFilterValueList -> false
            minList != other.minList -> false
            maxList != other.maxList -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = minList.hashCode()
        // The order of fields matters, so swapping the contents of minList and maxList changes the
        // hash and makes the two objects unequal.
        result = 31 * result + maxList.hashCode()
        return result
    }

    override fun toString(): String {
        return "RangeFilterValueList(minList=$minList, maxList=$maxList)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RangeFilterValueList> = RangeFilterValueListCreator()
    }

    class RangeFilterValueListCreator : Parcelable.Creator<RangeFilterValueList> {

        override fun createFromParcel(parcel: Parcel): RangeFilterValueList {
            val minSize = parcel.readInt()
            val minList = ArrayList<FilterValue>(minSize)
            repeat(minSize) {
                minList.add(FilterValue.CREATOR.createFromParcel(parcel))
            }
            // maxSize can be read only after every min record has been consumed; reading it
            // earlier would take bytes belonging to the first min record.
            val maxSize = parcel.readInt()
            val maxList = ArrayList<FilterValue>(maxSize)
            repeat(maxSize) {
                maxList.add(FilterValue.CREATOR.createFromParcel(parcel))
            }
            return RangeFilterValueList(
                minList = minList,
                maxList = maxList,
            )
        }

        override fun newArray(size: Int): Array<RangeFilterValueList?> = arrayOfNulls(size)
    }
}
