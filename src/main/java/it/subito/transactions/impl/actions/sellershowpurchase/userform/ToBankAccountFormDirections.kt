/*
 * Navigation action to the bank account form destination that carries the payout entry point, a
 * company flag and an optional token. The arguments bundle is rebuilt on every read. Equals,
 * hashCode and toString cover the same three values, so two instances with equal arguments compare
 * equal.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.R
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import java.io.Serializable

internal class ToBankAccountFormDirections(
    private val entryPoint: KYCPayoutEntryPoint,
    private val isCompany: Boolean,
    private val token: String?
) : NavDirections {
    public override val actionId: Int = R.id.toBankAccountFormFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, not on the instance, so every instance takes
            // the same branch: Parcelable is tried first, then Serializable.
            if (Parcelable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putParcelable("entryPoint", this.entryPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putSerializable("entryPoint", this.entryPoint as Serializable)
            } else {
                // Reached only if KYCPayoutEntryPoint implements neither interface, and then every
                // read of arguments throws.
                throw UnsupportedOperationException(KYCPayoutEntryPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isCompany", this.isCompany)
            // A null token is stored as a null string under the token key.
            result.putString("token", this.token)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToBankAccountFormDirections) return false
        if (this.entryPoint != other.entryPoint) return false
        if (this.isCompany != other.isCompany) return false
        if (this.token != other.token) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = entryPoint.hashCode()
        result = 31 * result + isCompany.hashCode()
        // A null token adds 0, which matches equals treating two null tokens as equal.
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "ToBankAccountFormFragment(entryPoint=" + entryPoint + ", isCompany=" + isCompany +
                ", token=" + token + ")"
    }
}
