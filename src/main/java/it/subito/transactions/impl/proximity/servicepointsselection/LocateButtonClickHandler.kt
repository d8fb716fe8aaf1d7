/*
 * Handles a locate request by delegating to the model's locateUser.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

internal object LocateButtonClickHandler {

    suspend fun handle(
        impl: ServicePointsSelectionModelImpl
    ) {
        impl.locateUser()
    }
}
