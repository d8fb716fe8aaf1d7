/*
 * Routes one-off side effects from the service points model to the fragment while the fragment is
 * at least started. collect suspends inside repeatOnLifecycle, which starts a fresh collection of
 * model.sideEffects each time the lifecycle reaches STARTED and cancels it when the lifecycle
 * drops below that state, so no collector runs while the fragment is stopped. Each effect is
 * either turned into a camera action on the fragment, using the current viewState, or translated
 * into a view intent sent back through sendViewIntent. Some intents are followed by launching the
 * permission or settings launcher.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import it.subito.autocomplete.api.domain.AccessFineLocationState
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.ClearSelectedMapMarker
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.FitsAllInCapture
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.GetOutOfTheMap
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.ListElementClickSharedEffect
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.MapElementClickSharedEffect
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.MapMarkerSelectedSharedEffect
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.OnLocateFromFAB
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.OnLocateFromSearchButtonClick
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.RefreshMapPskListbyButton
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.RestoreDefaultLocationPermissionSelected
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.RestoreInAppPermissionsSelected
import it.subito.transactions.impl.proximity.servicepointsselection.shared.ServicePointsSharedEffect.SearchInMapButtonClickSharedEffect
import kotlinx.coroutines.flow.FlowCollector

internal object LifecycleSideEffectsCollector {

    /**
     * Suspends until the fragment's lifecycle is destroyed, because repeatOnLifecycle only returns
     * then, so it must be called from a coroutine rather than expected to return.
     */
    suspend fun collect(fragment: ServicePointsSelectionFragment) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment
                .model
                .sideEffects
                .collect(SideEffectEmitter(fragment))
        }
    }

    /**
     * Holds no state besides the fragment, so each emit reads the model's current viewState at the
     * moment the effect arrives.
     */
    private class SideEffectEmitter(
        private val fragment: ServicePointsSelectionFragment,
    ) : FlowCollector<ServicePointsSharedEffect> {
        override suspend fun emit(value: ServicePointsSharedEffect) {

            when (value) {
                GetOutOfTheMap -> {
                    // When no view state has been published yet, the effect is dropped without any
                    // camera move.
                    val state = fragment.model.viewState.value
                        ?: return

                    // Only a Saved address contributes a place; any other address state passes
                    // null to centerOnPlace.
                    val savedUserPlace = when (val userAddress = state.userAddressState) {
                        is UserAddressState.Saved -> userAddress.place
                        else -> null
                    }
                    fragment.centerOnPlace(
                        uiModeState = state.uiModeState,
                        place = savedUserPlace
                    )
                }

                FitsAllInCapture -> {
                    val state =
                        fragment.model.viewState.value
                            ?: return
                    // Centers on the user using only the current UI mode, and like GetOutOfTheMap
                    // does nothing when viewState is null.
                    fragment.centerOnUser(uiModeState = state.uiModeState)
                }

                is ListElementClickSharedEffect -> {
                    // List and map clicks both become the same OnServicePointClick intent, so the
                    // model cannot tell which surface was tapped.
                    fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnServicePointClick(value.servicePoint))
                }

                is MapElementClickSharedEffect -> {
                    fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnServicePointClick(value.servicePoint))
                }

                // Sends the onboarding intent first, then opens the system permission request; the
                // FAB branch does the same pair when permission is Unasked.
                RestoreDefaultLocationPermissionSelected -> {
                    fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnOnboardingButtonClick)
                    fragment.permissionLauncher.launch()
                }

                // Same pattern as above, but opens the settings launcher, matching the Rejected
                // branch of OnLocateFromFAB.
                RestoreInAppPermissionsSelected -> {
                    fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnOnboardingButtonClick)
                    fragment.settingsLauncher.launch()
                }

                // Unlike the FAB, the search button sends OnLocateButtonClick directly without
                // checking the permission state.
                OnLocateFromSearchButtonClick -> {
                    fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnLocateButtonClick)
                }

                OnLocateFromFAB -> {
                    val state = fragment.model.viewState.value
                        ?: return
                    // Picks the action from the current permission: Unasked asks for it, Rejected
                    // opens settings, and Granted locates directly.
                    when (state.permission) {
                        AccessFineLocationState.Unasked -> {
                            fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnOnboardingButtonClick)
                            fragment.permissionLauncher.launch()
                        }

                        AccessFineLocationState.Rejected -> {
                            fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnOnboardingButtonClick)
                            fragment.settingsLauncher.launch()
                        }

                        AccessFineLocationState.Granted -> {
                            fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnLocateButtonClick)
                        }
                    }
                }

                is SearchInMapButtonClickSharedEffect -> {
                    // Passes the map coordinates unchanged; SearchInMapButtonClickHandler turns
                    // them into a Place that the model saves.
                    fragment.sendViewIntent(
                        ServicePointsSelectionViewIntent.OnSearchInMapButtonClick(
                            latitude = value.latitude,
                            longitude = value.longitude
                        )
                    )
                }

                is MapMarkerSelectedSharedEffect -> {
                    // Marker selection carries the service point, while clearing the marker below
                    // carries nothing.
                    fragment.sendViewIntent(
                        ServicePointsSelectionViewIntent.OnMapMarkerSelected(value.servicePoint)
                    )
                }

                ClearSelectedMapMarker -> {
                    fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnMapMarkerCleared)
                }

                // The map detail refresh button is reported to the model as OnMapDetailClicked.
                RefreshMapPskListbyButton -> {
                    fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnMapDetailClicked)
                }

                // Back is routed through the model as OnBackButtonClick rather than handled by the
                // fragment itself.
                ServicePointsSharedEffect.OnBackPressed -> {
                    fragment.sendViewIntent(ServicePointsSelectionViewIntent.OnBackButtonClick)
                }
            }
        }
    }
}
