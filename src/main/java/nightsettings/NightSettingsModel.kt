package nightsettings

import app.mvi.MviViewModel
import it.subito.night.impl.settings.NightSettingsIntent

/**
 * The model of the night-mode settings screen: publishes [NightSettingsViewState] and takes the
 * screen's [NightSettingsIntent]s. It emits no side effects.
 */
interface NightSettingsModel : MviViewModel<NightSettingsViewState, Any, NightSettingsIntent>
