/*
 * Wraps the autocomplete activity's result, unchanged, in an AutocompleteResult view intent and
 * hands it to the fragment for dispatch.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class AutocompleteResultCallback(
    private val fragment: ServicePointsSelectionFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.dispatchViewIntent(ServicePointsSelectionViewIntent.AutocompleteResult(result))
    }
}
