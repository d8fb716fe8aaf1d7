/*
 * Initializes the Didomi SDK at startup and records two flags in shared preferences.
 * didomiInitializerFail is written in every case by the finally block. noticeShouldShowPrefs is
 * written later, once the SDK reports ready.
 */
package it.subito.cmp.impl

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import app.consent2.DidomiInitializerFailed
import app.init.Initializable
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.exceptions.DidomiNotReadyException
import app.logging.Logs
import ad.toggles.TechEventsEnabledToggle
import app.tracking.event.Tracker2

class DidomiInitializer(
    private val application: Application,
    private val didomi: Didomi,
    private val sharedPreferences: SharedPreferences,
    private val tracker: Tracker2,
    private val techEventsEnabledToggle: TechEventsEnabledToggle
) : Initializable {

    override fun initialize() {
        var fail = false
        try {
            didomi.initialize(
                application,
                DidomiInitializeParameters(apiKey = "YOUR_DIDOMI_API_KEY")
            )
            // This may run after initialize returns, and shouldUserStatusBeCollected can still
            // throw; that exception is logged and the flag stays unwritten.
            didomi.onReady {
                try {
                    sharedPreferences.edit {
                        putBoolean("noticeShouldShowPrefs", didomi.shouldUserStatusBeCollected())
                    }
                } catch (exception: DidomiNotReadyException) {
                    Logs.forest.error(exception)
                }
            }
        } catch (exception: Exception) {
            // Catches any failure from initialize or from registering onReady, and tracks it only
            // when tech events are enabled.
            if (techEventsEnabledToggle.evaluate()) {
                tracker.track(DidomiInitializerFailed.instance)
            }
            fail = true
            Logs.forest.w(exception)
        } finally {
            // Runs on success and failure alike, so an earlier true is replaced by false after a
            // successful initialize.
            sharedPreferences.edit { putBoolean("didomiInitializerFail", fail) }
        }
    }
}
