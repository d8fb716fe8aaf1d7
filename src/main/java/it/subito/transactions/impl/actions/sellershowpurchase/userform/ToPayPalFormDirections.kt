/*
 * Navigation action to the PayPal form destination that passes the payout entry point and the
 * company flag, with edit mode fixed off. The arguments are built fresh on each read, and
 * equality, hashing and the string form follow the same values.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.R
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import java.io.Serializable

internal class ToPayPalFormDirections(
    private val entryPoint: KYCPayoutEntryPoint,
    private val isCompany: Boolean
) : NavDirections {
    public override val actionId: Int = R.id.toPayPalFormFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The entry point goes in as Parcelable if its declared class allows it, otherwise as
            // Serializable; if neither applies, every arguments read throws.
            if (Parcelable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putParcelable("entryPoint", this.entryPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putSerializable("entryPoint", this.entryPoint as Serializable)
            } else {
                throw UnsupportedOperationException(KYCPayoutEntryPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isCompany", this.isCompany)
            // The edit mode is fixed to false for every instance, and no constructor parameter can
            // change it.
            result.putBoolean("paypalEditMode", false)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToPayPalFormDirections) return false
        if (this.entryPoint != other.entryPoint) return false
        if (this.isCompany != other.isCompany) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = entryPoint.hashCode()
        result = 31 * result + isCompany.hashCode()
        // Hashing in the constant false keeps the hash in step with the bundle contents. Because
        // the value never varies, equals can skip it without breaking the hash contract.
        result = 31 * result + false.hashCode()
        return result
    }

    public override fun toString(): String {
        return "ToPayPalFormFragment(entryPoint=" + entryPoint + ", isCompany=" + isCompany +
                ", paypalEditMode=false)"
    }
}
