/*
 * Intents the night settings screen sends: only a switch selection change.
 */
package it.subito.night.impl.settings

import app.mvi.ViewIntent

sealed class NightSettingsIntent : ViewIntent {

    data class SelectionChange(val enabled: Boolean) : NightSettingsIntent()
}
