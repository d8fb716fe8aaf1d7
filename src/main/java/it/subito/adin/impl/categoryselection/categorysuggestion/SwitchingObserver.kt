/*
 * Routes each observed value to one of several owners, chosen by an integer kind. For kinds 0, 1,
 * 3 and any other value, it casts the target to a model and passes the OneShotValue to its
 * handleIntent. For kind 2, it treats the target as a Context and runs the navigation of the
 * consumed LastSavedSearchAction.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import android.content.Context
import androidx.lifecycle.Observer
import app.event.OneShotValue
import it.subito.autocomplete.impl.fragment.AutocompleteModelImpl
import it.subito.home.impl.widgets.lastsavedsearch.LastSavedSearchAction
import it.subito.phoneverificationwidget.impl.otp.InsertOtpModelImpl
import it.subito.relatedads.impl.view.RelatedAdsModelImpl

// Shared observer: [kind] selects which target receives the one-shot event.
class SwitchingObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any> {

    /**
     * A target or value that does not match the type expected for kind makes the cast throw
     * ClassCastException.
     */
    override fun onChanged(t: Any) {
        when (kind) {
            0 -> (target as AdInCategorySuggestionModelImpl).handleIntent(t as OneShotValue<*>)
            1 -> (target as AutocompleteModelImpl).handleIntent(t as OneShotValue<*>)
            2 -> {
                val action = (t as OneShotValue<*>).consume() as LastSavedSearchAction?
                val context = target as Context
                when (action) {
                    is LastSavedSearchAction.LocalNavigation -> action.navigation(context)
                    is LastSavedSearchAction.ExternalNavigation -> action.navigation(context)
                    null -> Unit
                }
            }
            3 -> (target as InsertOtpModelImpl).handleIntent(t as OneShotValue<*>)
            else -> (target as RelatedAdsModelImpl).handleIntent(t as OneShotValue<*>)
        }
    }
}
