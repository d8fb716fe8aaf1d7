package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable

/**
 *  An object which containes the comapny's specific information required by Payout
 *
 *  @param companyName the company's name
 *  @param companyType the company's type
 */
data class PayoutCompanyInfo(
    val companyName: String,
    val companyType: String
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(companyName)
      writeString(companyType)
    }
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PayoutCompanyInfo> = object : Parcelable.Creator<PayoutCompanyInfo> {

      // The arguments are positional and evaluated left to right, so the first read becomes
      // companyName and the second companyType, matching the write order.
      override fun createFromParcel(source: Parcel) = PayoutCompanyInfo(source.readString()!!, source.readString()!!)

      override fun newArray(size: Int): Array<PayoutCompanyInfo?> = arrayOfNulls(size)
    }
  }
}
