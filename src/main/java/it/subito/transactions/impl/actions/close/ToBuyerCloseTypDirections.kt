/*
 * Navigation directions to the to_buyer_pickup_type destination, passing the integration action
 * under the "action" key. Equality, hash code and string form depend only on that action, so two
 * directions objects with equal actions compare equal.
 */
package it.subito.transactions.impl.actions.close

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.R
import java.io.Serializable

internal class ToBuyerCloseTypDirections(
    private val action: IntegrationAction,
) : NavDirections {

    override val actionId: Int = R.id.to_buyer_pickup_type

    override val arguments: Bundle
        @Suppress("UNCHECKED_CAST")
        get() {
            val result = Bundle()
            // The check uses the declared type, not the runtime object, so every instance takes
            // the same branch, and Parcelable wins if both interfaces are implemented.
            if (Parcelable::class.java.isAssignableFrom(IntegrationAction::class.java)) {
                result.putParcelable("action", this.action as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(IntegrationAction::class.java)) {
                result.putSerializable("action", this.action as Serializable)
            } else {
                // If the type implements neither interface, reading the arguments throws, so
                // navigating with these directions fails.
                throw UnsupportedOperationException(
                    IntegrationAction::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToBuyerCloseTypDirections) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToBuyerCloseTyp(action=$action)"
    }
}
