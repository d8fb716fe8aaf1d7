/*
 * Describes navigation along the toBankAccountForm action and carries the entry point, company
 * flag and optional token. The arguments getter builds a new Bundle on each read. equals and
 * hashCode give value equality over the three fields, so two instances with equal fields count as
 * the same directions.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import java.io.Serializable

internal class ToBankAccountFormDirections(
    private val entryPoint: KYCPayoutEntryPoint,
    private val isCompany: Boolean,
    private val token: String?,
) : NavDirections {
    override val actionId = R.id.toBankAccountForm

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the KYCPayoutEntryPoint class, not on the instance, so the same
            // branch runs every time. Parcelable wins over Serializable, enums are Serializable,
            // and any other type throws UnsupportedOperationException when the arguments are read.
            if (Parcelable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putParcelable("entryPoint", this.entryPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putSerializable("entryPoint", this.entryPoint as Serializable)
            } else {
                throw UnsupportedOperationException(KYCPayoutEntryPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("isCompany", this.isCompany)
            // A null token is stored as a null String under "token", so the key is always present.
            result.putString("token", this.token)
            return result
        }

    /**
     * Fields are compared in declaration order, and the token comparison treats two nulls as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToBankAccountFormDirections) return false
        if (entryPoint != other.entryPoint) return false
        if (isCompany != other.isCompany) return false
        if (token != other.token) return false
        return true
    }

    override fun toString(): String {
        return "ToBankAccountFormFragment(entryPoint=$entryPoint, isCompany=$isCompany, token=$token)"
    }

    /**
     * Each field is folded in with a multiplier of 31, and a null token contributes 0, in line
     * with equals. For example, a field hashing to 0 leaves the running value multiplied by 31.
     */
    override fun hashCode(): Int {
        var result = entryPoint.hashCode()
        result = 31 * result + isCompany.hashCode()
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }
}
