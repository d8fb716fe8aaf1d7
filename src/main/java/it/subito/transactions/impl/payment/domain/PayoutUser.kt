/*
 * Holds a payout recipient's address, private or company details, chosen transfer method and
 * status flags, and moves them across an Android Parcel by hand. writeToParcel lays the fields out
 * in a fixed order, and PayoutUserCreator.createFromParcel reads them back in that same order, so
 * the two methods must change together. Each nullable nested object is preceded by an int marker,
 * 0 for null and 1 for present, followed by the nested object's own parcel layout.
 */
package it.subito.transactions.impl.payment.domain

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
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
    val verificationInProgress: Boolean,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(this.city)
        dest.writeString(this.address)
        dest.writeString(this.country)
        dest.writeString(this.province)
        dest.writeString(this.postalCode)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (this.isCompany) 1 else 0)
        // The marker lets the reader tell a null from a present value. With privateInfo null, only
        // 0 is written here, and the next int read is companyInfo's marker.
        if (this.privateInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.privateInfo.writeToParcel(dest, flags)
        }
        if (this.companyInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.companyInfo.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.canReceivePayments) 1 else 0)
        if (this.selectedTransferMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.selectedTransferMethod.writeToParcel(dest, flags)
        }
        dest.writeInt(if (this.verificationInProgress) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayoutUser> = PayoutUserCreator()
    }

    class PayoutUserCreator : Parcelable.Creator<PayoutUser> {
        override fun createFromParcel(parcel: Parcel): PayoutUser {
            // The !! throws NullPointerException if a null string comes back. A parcel written by
            // writeToParcel cannot hold one here, because these five properties are non-null.
            val parcelCity = parcel.readString()!!
            val parcelAddress = parcel.readString()!!
            val parcelCountry = parcel.readString()!!
            val parcelProvince = parcel.readString()!!
            val parcelPostalCode = parcel.readString()!!
            val parcelIsCompany = parcel.readInt() != 0
            // A marker of 0 gives null and nothing more is read. Any other marker hands the parcel
            // to the nested type's creator, which must consume exactly what that type's
            // writeToParcel wrote.
            val parcelPrivateInfo = if (parcel.readInt() == 0) null else parcelableCreator<PayoutPrivateInfo>().createFromParcel(parcel)
            val parcelCompanyInfo = if (parcel.readInt() == 0) null else parcelableCreator<PayoutCompanyInfo>().createFromParcel(parcel)
            val parcelCanReceivePayments = parcel.readInt() != 0
            val parcelSelectedTransferMethod = if (parcel.readInt() == 0) null else SelectedTransferMethod.CREATOR.createFromParcel(parcel)
            val parcelVerificationInProgress = parcel.readInt() != 0
            return PayoutUser(
                parcelCity, parcelAddress, parcelCountry, parcelProvince, parcelPostalCode,
                parcelIsCompany, parcelPrivateInfo, parcelCompanyInfo, parcelCanReceivePayments,
                parcelSelectedTransferMethod, parcelVerificationInProgress)
        }

        override fun newArray(size: Int): Array<PayoutUser?> {
            return arrayOfNulls(size)
        }
    }
}
