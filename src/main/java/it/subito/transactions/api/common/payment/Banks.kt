/*
 * Parcels a list of Bank values as a count followed by each Bank's inline fields; CREATOR reads
 * the count, then rebuilds that many Banks in order.
 */
package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable

data class Banks(val list: ArrayList<Bank>) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeInt(list.size)
      list.forEach {
        it.writeToParcel(this, flags)
      }
    }

  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Banks> = object : Parcelable.Creator<Banks> {

      override fun createFromParcel(source: Parcel): Banks {
        // Nothing marks the list's end, so this count alone decides how many Banks are read; an
        // empty list is just 0.
        val size = source.readInt()
        return Banks(ArrayList<Bank>(size).apply {
          for (index in 0 until size){
            add(Bank.CREATOR.createFromParcel(source))
          }
        })     }

      override fun newArray(size: Int): Array<Banks?> = arrayOfNulls(size)
    }
  }
}
