/*
 * Describes navigation to the to_buyer_type destination with a required IntegrationAction under
 * "action". Equality and hash use only the action, so two directions carrying equal actions
 * compare equal.
 */
package it.subito.transactions.impl.actions.shortrequestpurchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.R
import java.io.Serializable

internal class ToBuyerTypeDirections(
    private val action: IntegrationAction
) : NavDirections {

    /**
     * The getter returns the id on each read instead of keeping it in a backing field.
     */
    override val actionId: Int
        get() = R.id.to_buyer_type

    override val arguments: Bundle
        /**
         * Each read creates a new Bundle, so a caller can change the result without affecting
         * later reads.
         */
        @Suppress("MV_MUTABLE_FIELD") get() {
            val result = Bundle()
            // Parcelable is checked first, so a type implementing both is stored as Parcelable. A
            // type implementing neither makes reading arguments throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(IntegrationAction::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IntegrationAction::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            } else {
                throw UnsupportedOperationException(
                    IntegrationAction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToBuyerTypeDirections) return false

        if (action != other.action) return false

        return true
    }

    /**
     * action is non-null, so its hashCode is used directly with no null fallback.
     */
    override fun hashCode(): Int = action.hashCode()

    override fun toString(): String = "ToBuyerTyp(action=" + action + ")"
}
