/*
 * Holds a payout user's address, identity data and payment flags, and writes them to a Parcel in
 * declaration order, which CREATOR must read back step for step.
 */
package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable

data class PayoutUser(
  val city: String,
  val address: String,
  val country: String,
  val province: String,
  val postalCode: String,
  val isCompany: Boolean,
  val privateInfo: PayoutPrivateInfo?,
  val companyInfo: PayoutCompanyInfo?,
  val canReceivePayments: Boolean,
  val selectedTransferMethod: SelectedTransferMethod?,
  val verificationInProgress: Boolean
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(city)
      writeString(address)
      writeString(country)
      writeString(province)
      writeString(postalCode)
      // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
      // nonzero value as true.
      writeInt(if(isCompany) 1 else 0)
      // A lone 0 marker stands for null; 1 is followed by the nested object's own fields, so the
      // reader checks the marker before calling that type's CREATOR.
      if (privateInfo == null) {
        writeInt(0)
      } else {
        writeInt(1)
        privateInfo.writeToParcel(dest, flags)
      }
      if (companyInfo == null) {
        writeInt(0)
      } else {
        writeInt(1)
        companyInfo.writeToParcel(dest, flags)
      }
      writeInt(if(canReceivePayments) 1 else 0)
      if (selectedTransferMethod == null) {
        writeInt(0)
      } else {
        writeInt(1)
        selectedTransferMethod.writeToParcel(dest, flags)
      }
      writeInt(if(verificationInProgress) 1 else 0)
    }
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PayoutUser> = object : Parcelable.Creator<PayoutUser> {

      // Reads mirror writeToParcel exactly. For example, null privateInfo with a set companyInfo
      // gives markers 0 then 1, and skipping one marker would shift every later field. Nothing
      // here ties isCompany to which info object is set.
      override fun createFromParcel(source: Parcel) = PayoutUser(
          city = source.readString()!!,
          address = source.readString()!!,
          country = source.readString()!!,
          province = source.readString()!!,
          postalCode = source.readString()!!,
          isCompany = source.readInt() != 0,
          privateInfo = if (source.readInt() == 0) null else PayoutPrivateInfo.CREATOR.createFromParcel(source),
          companyInfo = if (source.readInt() == 0) null else PayoutCompanyInfo.CREATOR.createFromParcel(source),
          canReceivePayments = source.readInt() != 0,
          selectedTransferMethod = if (source.readInt() != 0) SelectedTransferMethod.CREATOR.createFromParcel(source) else null,
          verificationInProgress = source.readInt() != 0
      )

      override fun newArray(size: Int): Array<PayoutUser?> = arrayOfNulls(size)
    }
  }
}
