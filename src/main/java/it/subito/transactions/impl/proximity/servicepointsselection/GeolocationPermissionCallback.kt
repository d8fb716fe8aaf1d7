/*
 * Turns a fine-location permission state into one of two view intents and dispatches it through
 * the fragment.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import it.subito.autocomplete.api.domain.AccessFineLocationState

class GeolocationPermissionCallback(
    private val fragment: ServicePointsSelectionFragment
) : (AccessFineLocationState) -> Unit {
    override fun invoke(permission: AccessFineLocationState) {

        // Only Granted counts as granted; every other state is reported as rejected.
        if (permission == AccessFineLocationState.Granted) {
            fragment.dispatchViewIntent(ServicePointsSelectionViewIntent.OnGeolocationPermissionGranted)
        } else {
            fragment.dispatchViewIntent(ServicePointsSelectionViewIntent.OnGeolocationPermissionRejected)
        }
    }
}
