/*
 * Serves as the main screen's view model: MVI state and side-effect handling are delegated to
 * MviModelImpl, starting from MainViewState.instance, and on construction it starts the
 * application availability check and the beta enrollment check.
 */
package it.subito.main.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ad.toggles.InAppUpdatesToggle
import app.activity.EnrollmentTask
import app.data.loader.SuspendDataProvider
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.mvi.emitSideEffect

internal class MainModelImpl(
    val deprecationStatusProvider: SuspendDataProvider,
    val inAppUpdatesEnabled: InAppUpdatesToggle,
    private val betaTesterManager: EnrollmentTask,
) : ViewModel(), MainView, MviViewModel<MainViewState, MainAction, MainViewIntent> by MviModelImpl(
    MainViewState.instance,
    false
) {

    init {
        // Runs in viewModelScope, so the check is cancelled when the model is cleared.
        viewModelScope.launch { CheckApplicationAvailabilityJob(this@MainModelImpl).run() }
        betaTesterManager.checkEnrollment()
    }

    /**
     * Exposes emitSideEffect to callers holding this model.
     */
    fun postSideEffect(sideEffect: MainAction) {
        emitSideEffect(sideEffect)
    }
}
