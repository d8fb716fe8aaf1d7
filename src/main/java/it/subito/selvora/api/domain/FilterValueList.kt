/*
 * Holds a list of filter values and an optional list of top values, and passes both through a
 * Parcel. Each FilterValue writes and reads its own fields in line. The reader depends on the
 * layout being exactly the writer's: a count, then the records.
 */
package it.subito.selvora.api.domain

import android.os.Parcel
import android.os.Parcelable

data class FilterValueList(
    val values: List<FilterValue>,
    val topValues: List<FilterValue>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(values.size)
        values.forEach { it.writeToParcel(parcel, flags) }
        // An int flag marks whether topValues exists: 0 for null, 1 followed by its count and
        // records. Two values and null topValues therefore give int 2, two records, then int 0.
        if (topValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topValues.size)
            topValues.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterValueList> {
        override fun createFromParcel(parcel: Parcel): FilterValueList {
            val valuesSize = parcel.readInt()
            val values = ArrayList<FilterValue>(valuesSize)
            repeat(valuesSize) {
                values.add(FilterValue.CREATOR.createFromParcel(parcel))
            }
            // A flag of 0 restores null rather than an empty list, so null and empty top values
            // stay distinct after a round trip.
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
            return FilterValueList(values, topValues)
        }

        override fun newArray(size: Int): Array<FilterValueList?> {
            return arrayOfNulls(size)
        }
    }
}
