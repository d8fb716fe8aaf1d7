package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable

/**
 *  An object which containes the user's specific information required by Payout
 *
 *  @param firstName the user's first name
 *  @param lastName the user's last name
 *  @param dateOfBirth the user's birth date
 */
data class PayoutPrivateInfo(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String
) : Parcelable {

  /**
   * The order is firstName, lastName, dateOfBirth, and the reader depends on it. A new field must
   * be added at the same position in both methods.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(firstName)
      writeString(lastName)
      writeString(dateOfBirth)
    }
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<PayoutPrivateInfo> = object : Parcelable.Creator<PayoutPrivateInfo> {

      // dateOfBirth is carried as a plain string and is never parsed here.
      override fun createFromParcel(source: Parcel) = PayoutPrivateInfo(
          firstName = source.readString()!!,
          lastName = source.readString()!!,
          dateOfBirth = source.readString()!!
      )

      override fun newArray(size: Int): Array<PayoutPrivateInfo?> = arrayOfNulls(size)
    }
  }
}
