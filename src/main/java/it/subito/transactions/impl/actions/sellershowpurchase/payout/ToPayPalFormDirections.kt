/*
 * Describes navigation along the toPayPalForm action and carries the entry point, company flag and
 * PayPal edit-mode flag. The arguments getter builds a new Bundle on each read. equals and
 * hashCode compare all three fields, so instances built from the same values are interchangeable.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import java.io.Serializable

internal class ToPayPalFormDirections(
    private val entryPoint: KYCPayoutEntryPoint,
    private val isCompany: Boolean,
    private val paypalEditMode: Boolean,
) : NavDirections {
    override val actionId = R.id.toPayPalForm

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch is chosen from KYCPayoutEntryPoint's declared class, so it is the same on
            // every call. Parcelable takes priority, then Serializable (enums included). Any other
            // type throws when arguments is read.
            if (Parcelable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putParcelable("entryPoint", this.entryPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putSerializable("entryPoint", this.entryPoint as Serializable)
            } else {
                throw UnsupportedOperationException(KYCPayoutEntryPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isCompany", this.isCompany)
            // Both flags are stored as plain booleans under the key names they are declared with.
            result.putBoolean("paypalEditMode", this.paypalEditMode)
            return result
        }

    /**
     * Equality is exact over the entry point and both flags, in declaration order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToPayPalFormDirections) return false
        if (entryPoint != other.entryPoint) return false
        if (isCompany != other.isCompany) return false
        if (paypalEditMode != other.paypalEditMode) return false
        return true
    }

    override fun toString(): String {
        return "ToPayPalFormFragment(entryPoint=$entryPoint, isCompany=$isCompany, paypalEditMode=$paypalEditMode)"
    }

    /**
     * The two booleans are folded in with a multiplier of 31. For example, with an entry point
     * hash of 1 and both flags false, the result is 31*(31*1+1237)+1237, because false hashes to
     * 1237.
     */
    override fun hashCode(): Int {
        var result = entryPoint.hashCode()
        result = 31 * result + isCompany.hashCode()
        result = 31 * result + paypalEditMode.hashCode()
        return result
    }
}
