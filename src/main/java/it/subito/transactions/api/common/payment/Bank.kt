/*
 * Carries a bank's name and bic and writes them to a Parcel as two strings, name first, which
 * CREATOR reads back in that same order.
 */
package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable

data class Bank(
  val name: String,
  val bic: String
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(name)
      writeString(bic)
    }
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<Bank> = object : Parcelable.Creator<Bank> {

      // A null in either string slot makes the !! throw.
      override fun createFromParcel(source: Parcel) = Bank(
          name = source.readString()!!,
          bic = source.readString()!!
      )

      override fun newArray(size: Int): Array<Bank?> = arrayOfNulls(size)
    }
  }
}
