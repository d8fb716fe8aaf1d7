/*
 * Wraps one value of type T, kept privately as given to the constructor.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import androidx.lifecycle.SavedStateHandle

internal class SavedStateValue<T>(
    savedStateHandle: SavedStateHandle,
    key: String,
    value: T
) {
    private val value = value
}
