/*
 * Sealed set of view intents that LaunchModelImpl accepts, of which Start is the only one.
 */
package it.subito.launch.impl.view

import android.content.Intent
import app.mvi.ViewIntent

sealed class LaunchViewIntent : ViewIntent {
    data class Start(
        val intent: Intent,
        val appAlreadyRunning: Boolean
    ) : LaunchViewIntent()
}
