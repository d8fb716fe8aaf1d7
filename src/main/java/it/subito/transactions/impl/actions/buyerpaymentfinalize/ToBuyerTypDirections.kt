/*
 * Navigation directions for the R.id.toBuyerTyp action, carrying one IntegrationAction as the
 * "action" argument. Equality, hashing and toString depend only on that action, so two instances
 * with equal actions count as the same direction.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.R
import java.io.Serializable

internal class ToBuyerTypDirections(
    private val action: IntegrationAction,
) : NavDirections {
    override val actionId = R.id.toBuyerTyp

    /**
     * A new Bundle is built on every read of arguments.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not the instance, so the same branch always
            // runs. Parcelable wins if the class implements both interfaces; if it implements
            // neither, every read throws.
            if (Parcelable::class.java.isAssignableFrom(IntegrationAction::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IntegrationAction::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(IntegrationAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToBuyerTypDirections) return false

        if (this.action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        return this.action.hashCode()
    }

    override fun toString(): String {
        return "ToBuyerTYP(action=${this.action})"
    }
}
