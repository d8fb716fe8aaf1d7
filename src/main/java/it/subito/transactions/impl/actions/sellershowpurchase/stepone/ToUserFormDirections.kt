/*
 * Navigation directions to the user form, carrying a KYCPayoutEntryPoint under entryPoint and a
 * PayoutUserFormMode.Edit under mode. Each argument is put into the Bundle as Parcelable or
 * Serializable, chosen by a runtime check on its type, and an unsupported type makes the arguments
 * getter throw UnsupportedOperationException. Equality compares both fields, and hashCode mixes
 * them with the usual multiplier 31.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutUserFormMode
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import java.io.Serializable

internal class ToUserFormDirections(
    private val entryPoint: KYCPayoutEntryPoint,
    private val mode: PayoutUserFormMode.Edit
) : NavDirections {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToUserFormDirections) return false
        if (entryPoint != other.entryPoint) return false
        if (mode != other.mode) return false
        return true
    }

    override val actionId: Int
        get() = 2131364531

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                result.putParcelable("entryPoint", entryPoint as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(KYCPayoutEntryPoint::class.java)) {
                    throw UnsupportedOperationException(
                        KYCPayoutEntryPoint::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("entryPoint", entryPoint as Serializable)
            }
            // The check is made against PayoutUserFormMode, not against the Edit type held in
            // mode.
            if (Parcelable::class.java.isAssignableFrom(PayoutUserFormMode::class.java)) {
                result.putParcelable("mode", mode as Parcelable)
            } else {
                // Reached only after entryPoint was stored; had entryPoint's type failed its own
                // check, the getter would already have thrown above.
                if (!Serializable::class.java.isAssignableFrom(PayoutUserFormMode::class.java)) {
                    throw UnsupportedOperationException(
                        PayoutUserFormMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("mode", mode as Serializable)
            }
            return result
        }

    override fun hashCode(): Int {
        // Combines as 31 * hash(entryPoint) + hash(mode); for example hashes 2 and 5 give 31 * 2 +
        // 5 = 67, and Int overflow simply wraps.
        var result = entryPoint.hashCode()
        result = 31 * result + mode.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToUserForm(entryPoint=$entryPoint, mode=$mode)"
    }
}
