/*
 * Wraps the activity as a no-argument callback that navigates up from it.
 */
package it.subito.textualreview.impl

import app.ui.navigation2.AppNavigation.navigateUp

internal class ActivityCloseAdapter(private val activity: TextualReviewsActivity) : () -> Unit {
    override fun invoke() {
        navigateUp(activity)
    }
}
