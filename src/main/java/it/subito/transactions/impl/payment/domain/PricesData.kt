/*
 * Bundles a price total, a main purchase item, optional extras, a fee flag and the full item list,
 * and writes them to a Parcel in a fixed order that PricesDataCreator reads back identically. Each
 * list is written as its size followed by each element's PurchaseItem layout, so the reader knows
 * how many elements to decode.
 */
package it.subito.transactions.impl.payment.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import java.util.ArrayList

@StabilityInferred(parameters = 0)
data class PricesData(
    val total: Int,
    val item: PurchaseItem,
    val extra: List<PurchaseItem>?,
    val containFeesToPay: Boolean,
    val itemsList: List<PurchaseItem>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeInt(this.total)
        this.item.writeToParcel(dest, flags)
        // A null extra list writes only the 0 marker, while an empty list writes 1 and then size
        // 0, so the reader can tell the two apart. Two extras produce 1, then 2, then two item
        // layouts.
        if (this.extra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.extra.size)
            for (extraItem in this.extra) {
                extraItem.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (this.containFeesToPay) 1 else 0)
        // itemsList is non-null, so no presence marker precedes its size.
        dest.writeInt(this.itemsList.size)
        for (listItem in this.itemsList) {
            listItem.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricesData> = PricesDataCreator()
    }

    class PricesDataCreator : Parcelable.Creator<PricesData> {
        override fun createFromParcel(parcel: Parcel): PricesData {
            val parcelTotal = parcel.readInt()
            val parcelItem = PurchaseItem.CREATOR.createFromParcel(parcel)
            val parcelExtra = if (parcel.readInt() == 0) {
                null
            } else {
                val extraSize = parcel.readInt()
                // The size read here also serves as the initial capacity. repeat then reads
                // exactly that many items, and a size of 0 yields an empty list.
                val extraList = ArrayList<PurchaseItem>(extraSize)
                repeat(extraSize) {
                    extraList.add(PurchaseItem.CREATOR.createFromParcel(parcel))
                }
                extraList
            }
            val parcelContainFeesToPay = parcel.readInt() != 0
            val itemsSize = parcel.readInt()
            val parcelItemsList = ArrayList<PurchaseItem>(itemsSize)
            repeat(itemsSize) {
                parcelItemsList.add(PurchaseItem.CREATOR.createFromParcel(parcel))
            }
            return PricesData(
                parcelTotal, parcelItem, parcelExtra, parcelContainFeesToPay, parcelItemsList)
        }

        override fun newArray(size: Int): Array<PricesData?> {
            return arrayOfNulls(size)
        }
    }
}
