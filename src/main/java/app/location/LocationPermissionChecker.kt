/*
 * Maps the fine-location permission to a three-way state. Granted wins whenever the system
 * permission is held. Otherwise the storage flag tells a prior refusal, Rejected when active, from
 * a permission not yet asked for, Unasked.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.lifecycle3.Resettable
import autocomplete.AccessFineLocationAction
import it.subito.autocomplete.api.domain.AccessFineLocationState

class LocationPermissionChecker(
    private val context: Context,
    private val storage: Resettable
) : AccessFineLocationAction {

    override fun transform(input: Unit): AccessFineLocationState {
        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Checked only when the permission is missing.
            if (storage.isActive()) {
                AccessFineLocationState.Rejected
            } else {
                AccessFineLocationState.Unasked
            }
        } else {
            AccessFineLocationState.Granted
        }
    }
}
