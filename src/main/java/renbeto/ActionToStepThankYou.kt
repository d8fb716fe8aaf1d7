/*
 * Navigation action to the thank-you step that carries a TalviTecPurchaseStatus under the key
 * purchase_status. arguments builds a new Bundle on every read and stores the status as Parcelable
 * or Serializable, depending on what its class implements. Equality and hashCode depend only on
 * the status.
 */
package renbeto

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.adin.impl.renbeto.promote.TalviTecPurchaseStatus
import java.io.Serializable

internal class ActionToStepThankYou(
    private val purchaseStatus: TalviTecPurchaseStatus
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_to_step_thank_you

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the declared class, not at the instance, so every status takes
            // the same branch. If the class implements neither interface, every read of arguments
            // throws.
            if (Parcelable::class.java.isAssignableFrom(TalviTecPurchaseStatus::class.java)) {
                result.putParcelable("purchase_status", this.purchaseStatus as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TalviTecPurchaseStatus::class.java)) {
                result.putSerializable("purchase_status", this.purchaseStatus as Serializable)
            } else {
                throw UnsupportedOperationException(
                    TalviTecPurchaseStatus::class.java
                        .name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun hashCode(): Int {
        return this.purchaseStatus.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionToStepThankYou) {
            return false
        }
        return this.purchaseStatus == other.purchaseStatus
    }

    override fun toString(): String {
        return "ActionToStepThankYou(purchaseStatus=$purchaseStatus)"
    }
}
