/*
 * Parcels a payment's total, main item, optional extra items, fee flag and item list in that
 * order, and CREATOR reads them back in the same sequence.
 */
package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable

/**
 *  An object which containes the payment's prices data
 */ 
data class PricesData(
    val total: Int,
    val item: PurchaseItem,
    val extra: ArrayList<PurchaseItem>?,
    val containFeesToPay: Boolean,
    val itemsList: ArrayList<PurchaseItem>
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeInt(total)
      item.writeToParcel(dest, flags)
      // extra has a presence marker before its count, so null writes just 0, while an empty list
      // writes 1 then 0 and comes back empty, not null.
      if (extra == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(extra.size)
        extra.forEach {
          it.writeToParcel(dest, flags)
        }
      }
      writeInt(if (containFeesToPay) 1 else 0)
      // itemsList is never null, so it gets a count but no marker; three items write 3 and then
      // each item's fields.
      writeInt(itemsList.size)
      itemsList.forEach { item ->
        item.writeToParcel(dest, flags)
      }
    }
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PricesData> = object : Parcelable.Creator<PricesData> {

      override fun createFromParcel(source: Parcel) = PricesData(
          total = source.readInt(),
          item = PurchaseItem.CREATOR.createFromParcel(source),
          extra = if (source.readInt() == 0) null else {
            val size = source.readInt()
            ArrayList<PurchaseItem>(size).apply {
              for (index in 0 until size){
                add(PurchaseItem.CREATOR.createFromParcel(source))
              }
            }
          },
          containFeesToPay = source.readInt() != 0,
          itemsList = run {
            val size = source.readInt()
            ArrayList<PurchaseItem>(size).apply {
              for (index in 0 until size){
                add(PurchaseItem.CREATOR.createFromParcel(source))
              }
            }
          }
      )

      override fun newArray(size: Int): Array<PricesData?> = arrayOfNulls(size)
    }
  }
}
