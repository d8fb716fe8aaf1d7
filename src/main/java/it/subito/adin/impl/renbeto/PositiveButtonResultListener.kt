/*
 * Handles the confirmation dialog's positive-button result: it asks the presenter to track,
 * navigates up from the activity, then clears the stored "positive_button_request" result.
 */
package it.subito.adin.impl.renbeto

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.ui.navigation2.AppNavigation

class PositiveButtonResultListener(
    private val activity: RenbeToActivity,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.presenter.trackCalvoVia()
        AppNavigation.navigateUp(activity)
        activity.supportFragmentManager.clearFragmentResult("positive_button_request")
    }
}
