/*
 * Parcelable holding a required values list and an optional topValues list of FilterValue,
 * compared by content. Each element is written inline with its own writeToParcel, without a class
 * name, and read back through FilterValue.CREATOR, so this layout depends on FilterValue's field
 * order.
 */
package it.subito.selvora.api.network

import android.os.Parcel
import android.os.Parcelable

class FilterValueList(
    val values: List<FilterValue>,
    val topValues: List<FilterValue>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix tells the reader how many inline records to consume before it reaches
        // the top-values marker.
        out.writeInt(values.size)
        for (filterValue in values) {
            filterValue.writeToParcel(out, flags)
        }
        // 0 marks missing top values, 1 a written list
        if (topValues == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written only after the marker 1, so an empty topValues list survives as
            // empty, not null.
            out.writeInt(topValues.size)
            for (filterValue in topValues) {
                filterValue.writeToParcel(out, flags)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is FilterValueList -> false
            values != other.values -> false
            // List comparison is element-wise through FilterValue.equals, and a null topValues
            // equals only another null.
            topValues != other.topValues -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = values.hashCode()
        result = 31 * result + (topValues?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FilterValueList(values=$values, topValues=$topValues)"
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<FilterValueList> = FilterValueListCreator()
    }

    class FilterValueListCreator : Parcelable.Creator<FilterValueList> {

        override fun createFromParcel(parcel: Parcel): FilterValueList {
            val valuesSize = parcel.readInt()
            // Capacity comes straight from the parcel; a negative size makes the ArrayList
            // constructor throw IllegalArgumentException.
            val values = ArrayList<FilterValue>(valuesSize)
            repeat(valuesSize) {
                values.add(FilterValue.CREATOR.createFromParcel(parcel))
            }
            // Any marker other than 0 is treated as a present list.
            val topValues = if (parcel.readInt() == 0) {
                null
            } else {
                val topValuesSize = parcel.readInt()
                ArrayList<FilterValue>(topValuesSize).apply {
                    repeat(topValuesSize) {
                        add(FilterValue.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return FilterValueList(
                values = values,
                topValues = topValues
            )
        }

        override fun newArray(size: Int): Array<FilterValueList?> = arrayOfNulls(size)
    }
}
