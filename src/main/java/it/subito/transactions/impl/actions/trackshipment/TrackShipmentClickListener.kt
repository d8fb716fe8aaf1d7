/*
 * Handles a click by navigating up from the fragment's host activity, obtained through
 * requireActivity.
 */
package it.subito.transactions.impl.actions.trackshipment

import android.view.View
import app.ui.navigation2.AppNavigation

class TrackShipmentClickListener(private val fragment: TrackShipmentFragment) : View.OnClickListener {
    override fun onClick(view: View?) = AppNavigation.navigateUp(fragment.requireActivity())
}
