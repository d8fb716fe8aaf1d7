package nightsettings

import app.mvi.ViewState2

/**
 * State of the night-mode settings screen: [isEnabled] is the switch, on when the app follows the
 * system's night mode.
 */
data class NightSettingsViewState(val isEnabled: Boolean) : ViewState2
