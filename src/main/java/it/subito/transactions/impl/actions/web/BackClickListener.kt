/*
 * Toolbar back-button handler that navigates up from the activity hosting the given web navigation
 * fragment.
 */
package it.subito.transactions.impl.actions.web

import android.view.View
import app.ui.navigation2.AppNavigation

internal class BackClickListener(private val fragment: WebNavigationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        AppNavigation.navigateUp(fragment.requireActivity())
    }
}
