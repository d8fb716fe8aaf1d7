/*
 * Turns the multi-options bottom sheet result for a known category into view intents on the
 * suggestion fragment, building typology info from the option's id, title and secondary id.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentResultListener
import it.subito.adin.api.renbeto.AdInTypologyInfo
import it.subito.common.ui.Option

class MultiOptionsResultListener(
    private val fragment: AdInCategorySuggestionFragmentImpl,
    private val categoryId: String,
) : FragmentResultListener {

    override fun onFragmentResult(
        key: String,

        @Suppress("DEPRECATION")
        bundle: Bundle
    ) {
        // Keys other than the multi-options request key are ignored.
        when (key) {
            "MULTI_OPTIONS_REQUEST_KEY" -> {
                val value = bundle.getString("MULTI_OPTIONS_TITLE_SELECTED")

                @Suppress("DEPRECATION")
                val id = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and later the typed overload is used; earlier versions fall back
                    // to the deprecated call with a safe cast.
                    bundle.getParcelable("MULTI_OPTIONS_OPTION_SELECTED", Option::class.java) as Parcelable?
                } else {
                    bundle.getParcelable<Parcelable>("MULTI_OPTIONS_OPTION_SELECTED") as? Option
                }
                val option = id as Option?

                value?.let {
                    // Nothing is dispatched without a title; with one, CategorySelected always
                    // goes out first.
                    fragment.dispatchViewIntent(AdInCategorySuggestionViewIntent.CategorySelected(it))
                    // The typology intent needs both id and secondaryId; a title with an option
                    // whose secondaryId is null yields only CategorySelected.
                    option?.id?.let { id ->
                        option.secondaryId?.let { secondId ->
                            val typologyInfo = AdInTypologyInfo(id, option.title, secondId)
                            // categoryName is the selected title, while option.title goes into the
                            // typology info.
                            fragment.dispatchViewIntent(AdInCategorySuggestionViewIntent.BottomSheetTypologySelected(categoryId = categoryId, categoryName = value, typologyInfo = typologyInfo))
                        }
                    }
                }
            }
        }
    }
}
