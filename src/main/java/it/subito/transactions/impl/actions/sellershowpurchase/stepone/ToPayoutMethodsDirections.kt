/*
 * Navigation directions to the payout methods screen, passing a KYCPayoutEntryPoint under the key
 * entryPoint. Reading arguments checks at runtime whether that type is Parcelable or Serializable
 * and stores it accordingly, throwing UnsupportedOperationException if it is neither. Equality and
 * hash code follow the entry point alone.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import java.io.Serializable

internal class ToPayoutMethodsDirections(
    private val entryPoint: KYCPayoutEntryPoint
) : NavDirections {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToPayoutMethodsDirections) return false
        return entryPoint == other.entryPoint
    }

    override val actionId: Int
        get() = 2131364517

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a type implementing both goes in as Parcelable, and
            // since the check is on the class it takes the same branch on every call.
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
            return result
        }

    override fun hashCode(): Int {
        return entryPoint.hashCode()
    }

    override fun toString(): String {
        return "ToPayoutMethodsFragment(entryPoint=$entryPoint)"
    }
}
