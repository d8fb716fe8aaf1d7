/*
 * Builds the intent that opens the autocomplete activity with location features switched on and
 * the given address prefilled as extras.
 */
package it.subito.autocomplete.impl.router

import android.content.Context
import android.content.Intent
import it.subito.autocomplete.impl.AutocompleteActivity

internal class AutocompleteRouterImpl(
    private val context: Context,
) {

    fun createAutocompleteIntent(prefilledAddress: String): Intent =
        Intent(context, AutocompleteActivity::class.java).apply {
            putExtra("EXTRA_ENABLE_LOCATION_FEATURES_KEY", true)
            putExtra("EXTRA_PREFILLED_ADDRESS_KEY", prefilledAddress)
        }
}
