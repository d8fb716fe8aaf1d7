/*
 * Sends observer changes to one of three handlers picked by an integer kind, and casts the target
 * to the type that handler needs. Kind 0 and the default branch unwrap a one-shot event and then
 * finish or dismiss their screen. Kind 1 passes the raw value and the target function to L5_2.A1.
 */
package app.listener

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import io.didomi.sdk.L5_2
import it.subito.adin.impl.informative.InformativeActivity
import it.subito.adin.impl.informative.InformativeState
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeFragmentImpl
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeState
import app.event.OneShotValue

/**
 * The target must match the type its kind expects, or the first change throws ClassCastException.
 */
class ObserverAdapter(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as InformativeActivity
                // consume() returns null once the event has already been handled, so nothing
                // happens.
                val state = (value as OneShotValue<InformativeState>).consume() ?: return
                when (state) {
                    InformativeState.InitialState -> {
                        activity.finish()
                    }
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                L5_2.A1(value, target as Function1<Any?, Unit>)
            }

            else -> {
                // Every kind other than 0 or 1 lands here, not only 2.
                val fragment = target as AutocompletePostCodeFragmentImpl
                val state = (value as OneShotValue<AutocompletePostCodeState>).consume() ?: return
                when (state) {
                    is AutocompletePostCodeState.CitySelected -> {
                        // The city and province are published as the fragment result before the
                        // dialog is dismissed.
                        fragment.setFragmentResult(
                            "onCitySelection",
                            bundleOf("selectedCity" to state.city, "selectedProvince" to state.province)
                        )
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
        }
    }
}
