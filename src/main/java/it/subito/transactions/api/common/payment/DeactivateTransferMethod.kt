package it.subito.transactions.api.common.payment

import android.os.Parcel
import android.os.Parcelable

/**
 *  An object which represent the ro-deactivate exsisting transfer method
 *
 *  @param id the transfer method id which you want to deactive
 *  @param type the type of the transfer method which you want to deactive
 */

data class DeactivateTransferMethod(
    val id: String,
    val type: String
) : Parcelable {

  /**
   * Writes id and then type. createFromParcel reads them in the same order, so reordering either
   * side swaps the two values.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(id)
      writeString(type)
    }
  }

  override fun describeContents(): Int = 0

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<DeactivateTransferMethod> =
        object : Parcelable.Creator<DeactivateTransferMethod> {
          // A null read throws here. writeToParcel never writes null because both properties are
          // non-null.
          override fun createFromParcel(source: Parcel): DeactivateTransferMethod {
            return DeactivateTransferMethod(
                id = source.readString()!!,
                type = source.readString()!!)

          }
          override fun newArray(size: Int): Array<DeactivateTransferMethod?> = arrayOfNulls(size)
        }
  }
}
