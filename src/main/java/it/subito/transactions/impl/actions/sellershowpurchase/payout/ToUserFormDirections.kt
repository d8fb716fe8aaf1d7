/*
 * Describes navigation along the toUserForm action and carries the entry point and the user form
 * mode. The arguments getter builds a new Bundle on each read, and each value is stored as
 * Parcelable or Serializable depending on its class. equals and hashCode work over both fields.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.payout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import java.io.Serializable

internal class ToUserFormDirections(
    private val entryPoint: KYCPayoutEntryPoint,
    private val mode: PayoutUserFormMode,
) : NavDirections {
    override val actionId = R.id.toUserForm

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check uses KYCPayoutEntryPoint's class, so the same branch is taken on every
            // call. Parcelable is preferred, Serializable (which covers enums) is next, and any
            // other type throws when the arguments are read.
            if (Parcelable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putParcelable("entryPoint", this.entryPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putSerializable("entryPoint", this.entryPoint as Serializable)
            } else {
                throw UnsupportedOperationException(KYCPayoutEntryPoint::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // PayoutUserFormMode goes through the same class-level choice as the entry point. If
            // neither value type qualifies, reading the arguments throws before any bundle is
            // returned.
            if (Parcelable::class.java.isAssignableFrom(PayoutUserFormMode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PayoutUserFormMode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            } else {
                throw UnsupportedOperationException(PayoutUserFormMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToUserFormDirections) return false
        if (entryPoint != other.entryPoint) return false
        // Two directions are equal only when both the entry point and the mode are equal.
        if (mode != other.mode) return false
        return true
    }

    override fun toString(): String {
        return "ToUserForm(entryPoint=$entryPoint, mode=$mode)"
    }

    /**
     * The mode is folded in with a multiplier of 31, so an entry point hash of 2 and a mode hash
     * of 5 give 31*2+5 = 67.
     */
    override fun hashCode(): Int {
        var result = entryPoint.hashCode()
        result = 31 * result + mode.hashCode()
        return result
    }
}
