/*
 * Navigation directions to the buyer return destination that put the integration action into the
 * argument bundle under the key "action". Equality and hash code depend only on the action, so two
 * instances built with the same action are equal.
 */
package it.subito.transactions.impl.actions.buyerreturn

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.subito.transactions.api.IntegrationAction
import java.io.Serializable

internal class ToBuyerItemReturnDirections(
    val action: IntegrationAction,
) : NavDirections {

    override val actionId: Int
        get() = R.id.to_buyer_item_return

    /**
     * A new bundle is built on every read. Parcelable is checked before Serializable, and enums
     * count as Serializable.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            @Suppress("UNCHECKED_CAST")
            when {
                // The check is made on the declared IntegrationAction class, not on the runtime
                // instance.
                Parcelable::class.java.isAssignableFrom(IntegrationAction::class.java) ->
                    putParcelable("action", action as Parcelable)
                Serializable::class.java.isAssignableFrom(IntegrationAction::class.java) ->
                    putSerializable("action", action as Serializable)
                else -> throw UnsupportedOperationException(
                    "${IntegrationAction::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects objects of any other class.
        if (other == null || javaClass != other.javaClass) return false

        other as ToBuyerItemReturnDirections

        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        return action.hashCode()
    }

    override fun toString(): String {
        return "ToBuyerItemReturnDirections(" +
                "action=$action" +
                ")"
    }
}
