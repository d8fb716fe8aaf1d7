/*
 * Holds the single required IntegrationAction argument of the confirmation screen and rebuilds it
 * from a navigation Bundle. fromBundle throws IllegalArgumentException when the action key is
 * missing or maps to null.
 */
package it.subito.transactions.impl.actions.typ

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.subito.transactions.api.IntegrationAction
import java.io.Serializable

data class TransactionsTYPFragmentArgs(val action: IntegrationAction) : NavArgs {

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): TransactionsTYPFragmentArgs {
			// Uses this class's loader so that the stored action can be unmarshalled from the
			// bundle.
			bundle.classLoader = TransactionsTYPFragmentArgs::class.java.classLoader
			val action: IntegrationAction?
			if (!bundle.containsKey("action")) {
				throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue")
			} else {
				// Checks the type at run time. Enums implement Serializable, so an enum action
				// passes this check.
				if (Parcelable::class.java.isAssignableFrom(IntegrationAction::class.java) || Serializable::class.java.isAssignableFrom(IntegrationAction::class.java)) {
					action = bundle.get("action") as IntegrationAction?
				} else {
					throw UnsupportedOperationException(IntegrationAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				if (action == null) {
					throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.")
				} else {
					return TransactionsTYPFragmentArgs(action)
				}
			}
		}
	}
}
