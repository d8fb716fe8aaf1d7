package it.subito.autocomplete.impl.router

import android.content.Context
import android.content.Intent

internal class AutocompleteRouterImpl(
    private val context: Context,
) {

    /**
     * Location features are always switched on here. The extra keys are plain strings, so the
     * reading side must use the same text.
     */
    fun createAutocompleteIntent(prefilledAddress: String): Intent =
        // The place search screen is named by class while it is out of the build.
        Intent().setClassName(context, "it.subito.autocomplete.impl.AutocompleteActivity").apply {
            putExtra("EXTRA_ENABLE_LOCATION_FEATURES_KEY", true)
            putExtra("EXTRA_PREFILLED_ADDRESS_KEY", prefilledAddress)
        }
}
