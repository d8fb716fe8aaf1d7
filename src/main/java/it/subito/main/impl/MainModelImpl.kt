package it.subito.main.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import deprecation.DeprecationRepository
import ad.toggles.InAppUpdatesToggle
import kotlinx.coroutines.launch
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import updates.BetaTesterManager

internal class MainModelImpl(
    private val deprecationRepository: DeprecationRepository,
    private val inAppUpdatesEnabled: InAppUpdatesToggle,
    private val betaTesterManager: BetaTesterManager,
) : ViewModel(), MainModel, MviViewModel<MainViewState, MainAction, MainViewIntent> by MviModelImpl(
    MainViewState,
    false
) {

    /**
     * Both jobs start once, when the ViewModel is created. The launched coroutine is cancelled
     * when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { CategorySelectionViewModel2() }
        betaTesterManager()
    }

    /**
     * Exposes sendSideEffect to callers holding this model.
     */
    fun emitSideEffect(sideEffect: MainAction) {
        emitSideEffect(sideEffect)
    }
}
