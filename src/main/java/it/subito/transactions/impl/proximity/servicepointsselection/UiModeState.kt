package it.subito.transactions.impl.proximity.servicepointsselection

import androidx.annotation.Keep
import it.subito.transactions.api.common.domain.ServicePoint

@Keep
sealed class UiModeState {

    /**
     * States asking for the Geolocation permission
     */
    sealed class PermissionState : UiModeState() {

        data object OnBoardPermission : PermissionState()

        data object ReBoardPermission : PermissionState()
    }

    /**
     * Service points to show, with the optional selected one
     */
    data class Content(
        val servicePoints: List<ServicePoint>,
        val selectedServicePoint: ServicePoint?
    ) : UiModeState()

    /**
     * Loading in progress
     */
    data object Loading : UiModeState()
}
