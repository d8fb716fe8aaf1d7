/*
 * Handles a back press by asking the activity's presenter to track the exit, then finishing the
 * activity.
 */
package it.subito.search.impl

import androidx.activity.OnBackPressedCallback

internal class OnBackPressedHandler(
    private val activity: SearchSuggestionsActivity
) : (OnBackPressedCallback) -> Unit {

    override fun invoke(onBackPressedCallback: OnBackPressedCallback) {
        val presenter = activity.presenter
        presenter.trackExit()
        activity.finish()
    }
}
