/*
 * Tells the model that location permission was granted by calling permissionGranted.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

internal object GeolocationPermissionHandler {

    suspend fun handle(
        impl: ServicePointsSelectionModelImpl
    ) {
        impl.permissionGranted()
    }
}
