/*
 * Handles the confirmation dialog's negative-button result by only clearing the stored
 * "negative_button_request" result, so the flow continues unchanged.
 */
package it.subito.adin.impl.renbeto

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

class NegativeButtonResultListener(
    private val activity: RenbeToActivity,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.supportFragmentManager.clearFragmentResult("negative_button_request")
    }
}
