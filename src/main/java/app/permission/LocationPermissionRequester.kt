/*
 * Reports the outcome of a fine-location permission request to a caller. The input handed to the
 * launcher is always the ACCESS_FINE_LOCATION permission. The launcher is registered on a fragment
 * with the platform RequestPermission contract. When the platform answers, the companion callback
 * first resets the shared storage and then maps the granted flag to Granted or Rejected for the
 * caller's callback.
 */
package app.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.lifecycle3.Resettable
import app.ui.fragment.FragmentStringResultContract
import it.subito.autocomplete.api.domain.AccessFineLocationState

class LocationPermissionRequester(
    private val storage: Resettable
) : FragmentStringResultContract() {
    companion object {
        fun onPermissionResult(
            receiver: LocationPermissionRequester,
            result: (AccessFineLocationState) -> Unit,
            granted: Boolean
        ) {
            // The storage is reset before the result is delivered, so the caller's callback runs
            // after the reset.
            receiver.storage.reset()
            result(
                if (granted == true)
                    AccessFineLocationState.Granted
                else
                    AccessFineLocationState.Rejected
            )
        }
    }

    override fun createInput(): String =
        android.Manifest.permission.ACCESS_FINE_LOCATION

    override fun createLauncher(
        caller: Fragment,
        result: (AccessFineLocationState) -> Unit
    ): ActivityResultLauncher<String> =
        caller
            .registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                // The boolean from RequestPermission is true only when the user grants the
                // permission; false maps to Rejected.
                onPermissionResult(this, result, it)
            }
}
