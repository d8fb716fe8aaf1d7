/*
 * Holds the night settings state in an MviModelImpl store seeded from the persisted toggle and
 * forwards lifecycle calls to it. It handles each SelectionChange by updating the view state,
 * persisting the choice and setting the app-wide night mode.
 */
package it.subito.night.impl.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.event.OneShotValue
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.toggle.Toggleable
import nightsettings.NightSettingsModel
import nightsettings.NightSettingsViewState

class NightSettingsModelImpl(private val useNightModeRepository: Toggleable) :
    ViewModel(),
    NightSettingsModel,
    MviViewModel<NightSettingsViewState, Any, NightSettingsIntent> {

    private val store = MviModelImpl<NightSettingsViewState, Any, NightSettingsIntent>(
        NightSettingsViewState(isEnabled = useNightModeRepository.isChecked),
        false
    )

    override val viewStateSource get() = store.viewStateSource
    override val sideEffectLiveData get() = store.sideEffectLiveData
    /**
     * Consuming the one-shot value means an intent that was already handled gives null and is
     * skipped.
     */
    override val viewIntentObserver = Observer<OneShotValue<NightSettingsIntent>> { intent ->
        intent.consume()?.let { handleIntent(it) }
    }

    override fun onStart() = store.onStart()
    override fun onResume() = store.onResume()
    override fun onPause() = store.onPause()
    override fun onStop() = store.onStop()
    override fun onDestroy() = store.onDestroy()

    private fun handleIntent(intent: NightSettingsIntent) = when (intent) {
        is NightSettingsIntent.SelectionChange -> {
            // The state is updated before the mode change, which may recreate activities, so the
            // store already holds the new value.
            store.setViewState(store.viewState.copy(isEnabled = intent.enabled))
            useNightModeRepository.isChecked = intent.enabled

            // Enabling follows the system instead of forcing dark, so NightModeProviderImpl then
            // reads the configuration; disabling forces light.
            AppCompatDelegate.setDefaultNightMode(
                if (intent.enabled) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_NO
            )
        }
    }
}
