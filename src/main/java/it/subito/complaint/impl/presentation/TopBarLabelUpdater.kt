/*
 * Writes the complaint title string from the ResourcesProvider into the shared MutableState, so
 * every composable that reads topBarLabel recomposes with it.
 */
package it.subito.complaint.impl.presentation

import androidx.compose.runtime.MutableState
import it.subito.complaint.impl.R
import resources.ResourcesProvider

class TopBarLabelUpdater(
    private val resourcesProvider: ResourcesProvider,
    private val topBarLabel: MutableState<String>
) {
    // The same title is shown for every route
    operator fun invoke(route: String) {
        topBarLabel.value = resourcesProvider.getString(
            R.string.complaint_title
        )
    }
}
