/*
 * Opens the Didomi preferences screen once the SDK is ready, racing a countdown timer against
 * Didomi.onReady. show registers this object as a Didomi listener and pauses the given
 * PlayerControls. If the timer fires first, the listener is dropped and playback resumes.
 * Otherwise the timer is stopped, CmpInitializer's consent listener is registered, playback stops
 * and the preferences screen opens. Each preference button then calls resetNoticeState, which
 * undoes both registrations.
 */
package it.subito.cmp.impl

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.consent.PlayerControls
import app.consent2.DidomiPreferencesErrorScreen
import app.consent2.DidomiPreferencesLoadingScreen
import app.consent2.DidomiPreferencesScreenSucceed
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import ad.toggles.TechEventsEnabledToggle
import app.tracking.event.Tracker2

class CmpConsentListener(
    private val didomi: Didomi,
    private val tracker: Tracker2,
    private val countDownTimer: CmpCountDownTimerImpl,
    private val sharedPreferences: SharedPreferences,
    private val cmpThirdPartyInitializer: CmpInitializer,
    private val techEventsEnabledToggle: TechEventsEnabledToggle
) : EventListener() {

    /**
     * Set by the timeout callback so that a late onReady does not open the screen after playback
     * has resumed.
     */
    private var dismissed = false

    @VisibleForTesting
    fun resetNoticeState() {
        didomi.removeEventListener(this)
        cmpThirdPartyInitializer.unregisterListener()
        // Drops the flag that DidomiInitializer stores in onReady, so the old
        // shouldUserStatusBeCollected result is no longer read.
        sharedPreferences.edit { remove("noticeShouldShowPrefs") }
    }

    fun show(appCompatActivity: AppCompatActivity, listener: PlayerControls) {
        didomi.addEventListener(this)
        if (techEventsEnabledToggle.evaluate()) {
            tracker.track(DidomiPreferencesLoadingScreen.instance)
        }
        listener.pause()

        // Cleared on each show, so a timeout from an earlier call does not block this one.
        dismissed = false
        countDownTimer.schedule {
            dismissed = true
            didomi.removeEventListener(this)
            if (techEventsEnabledToggle.evaluate()) {
                tracker.track(DidomiPreferencesErrorScreen.instance)
            }
            listener.play()
        }

        didomi.onReady {
            countDownTimer.stop()
            // Stopping the timer first keeps the timeout from firing while the screen is open, and
            // this check covers a timeout that has already won.
            if (!dismissed) {
                cmpThirdPartyInitializer.registerListener()
                if (techEventsEnabledToggle.evaluate()) {
                    tracker.track(DidomiPreferencesScreenSucceed.instance)
                }
                listener.stop()
                didomi.showPreferences(appCompatActivity)
            }
        }
    }

    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
        super.preferencesClickAgreeToAll(event)
        resetNoticeState()
    }

    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        super.preferencesClickDisagreeToAll(event)
        resetNoticeState()
    }

    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
        super.preferencesClickSaveChoices(event)
        resetNoticeState()
    }
}
