/*
 * Drives the consent notice screen. Agree-all, disagree-all and open-preferences each start a
 * countdown and queue the matching Didomi call for when the SDK is ready. Whichever comes first,
 * the ready callback or the timeout, decides the outcome through flags shared by the start methods
 * and the companion callbacks. showNotice registers this presenter as a Didomi listener, which the
 * preference-click handlers need in order to run. removeListeners undoes that registration.
 */
package app.screens

import ad.toggles.TechEventsEnabledToggle
import adv.toggles.DidomiKeepLegitimateInterestToggle
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import app.consent2.ConsentEventListener
import app.consent2.DidomiLaunchAcceptAll
import app.consent2.DidomiLaunchAcceptAllSucceed
import app.consent2.DidomiLaunchDenyAll
import app.consent2.DidomiLaunchDenyAllSucceed
import app.consent2.DidomiLaunchErrorScreen
import app.consent2.DidomiLaunchLoadingScreen
import app.consent2.DidomiLaunchNoticeScreen
import app.consent2.DidomiLaunchSettingsClick
import app.consent2.DidomiLaunchSettingsScreen
import app.consent2.DidomiLaunchTimeout
import app.consent2.DidomiScreenEvent
import app.consent2.DidomiShowNoticeSettingsReqExpired
import app.consent2.NoticePreferencesEvent
import app.consent2.NoticeRefuseAllEvent
import consent2.DidomiContentsConfig
import consent2.DidomiContentsConfigProvider
import app.injection.CurrentTimeProvider
import app.logging.Logs
import app.tracking.event.Tracker2
import feature.toggles.FeatureFlags
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import it.subito.cmp.impl.CmpCountDownTimerImpl
import it.subito.cmp.impl.CmpInitializer
import it.subito.cmp.impl.screen.CmpActivity
import it.subito.resources.impl.AppResourcesProvider
import it.subito.cmp.impl.screen.CmpPrivacyActivity
import android.content.Intent
import screens.CmpPresenterContract
import screens.CmpView

class CmpPresenter(
    private val view: CmpView,
    private val appCompactActivity: AppCompatActivity,
    private val didomi: Didomi,
    private val tracker: Tracker2,
    private val countDownTimer: CmpCountDownTimerImpl,
    private val sharedPreferences: SharedPreferences,
    private val cmpThirdPartyInitializer: CmpInitializer,
    private val trackEventListener: ConsentEventListener,
    private val timeMillisProvider: CurrentTimeProvider,
    private val didomiKeepLegitimateInterestEnabled: DidomiKeepLegitimateInterestToggle,
    private val techEventsEnabledToggle: TechEventsEnabledToggle,
    private val didomiContentsToggle: DidomiContentsConfigProvider,
    private val resourcesProvider: AppResourcesProvider
) : EventListener(),
    CmpPresenterContract {
    /**
     * Set by onAgreeTimeout, and reset by startAgree. When applyAgreeAll then runs, it skips
     * tracking and setUserAgreeToAll but still clears noticeShouldShowPrefs.
     */
    private var agreeTimedOut: Boolean = false
    /**
     * Same role as agreeTimedOut, for the disagree path and applyDisagreeAll.
     */
    private var disagreeTimedOut: Boolean = false
    /**
     * Set by onPreferencesTimeout once the error is shown. A later showPreferences still opens
     * preferences, but tracks the expired request instead of calling showContent.
     */
    private var preferencesShown: Boolean = false

    override fun onAgreeToAllClicked() = startAgree()

    override fun onDisagreeToAllClicked() = startDisagree()

    override fun onPreferenceClicked() = startPreferences()

    // The error state is shown only when the preferences did not open in time: retrying opens them again.
    override fun onRetryButtonClicked() = startPreferences()

    override fun onPrivacyLinkClicked() {
        appCompactActivity.startActivity(Intent(appCompactActivity, CmpPrivacyActivity::class.java))
    }

    fun startAgree() {
        if (FeatureFlags.getValue(techEventsEnabledToggle)) {
            tracker.track(DidomiLaunchAcceptAll.instance)
        }
        // Reset before scheduling so that a timeout left over from an earlier attempt cannot
        // cancel this one.
        agreeTimedOut = false
        // The countdown races the ready callback below; each ready handler stops the countdown
        // first.
        countDownTimer.schedule { onAgreeTimeout(this) }
        // The screen closes right after this, without waiting for Didomi, so consent is applied
        // after the activity has finished.
        didomi.onReady { applyAgreeAll(this) }
        (view as CmpActivity).finish()
    }

    fun startDisagree() {
        if (FeatureFlags.getValue(techEventsEnabledToggle)) {
            tracker.track(DidomiLaunchDenyAll.instance)
        }
        disagreeTimedOut = false
        countDownTimer.schedule { onDisagreeTimeout(this) }
        didomi.onReady { applyDisagreeAll(this) }
        (view as CmpActivity).finish()
    }

    /**
     * Unlike agree and disagree, the activity stays open in a loading state until showPreferences
     * shows content or the timeout shows an error.
     */
    fun startPreferences() {
        if (FeatureFlags.getValue(techEventsEnabledToggle)) {
            tracker.track(DidomiLaunchSettingsClick.instance)
        }
        tracker.track(NoticePreferencesEvent())
        (view as CmpActivity).showLoading()
        if (FeatureFlags.getValue(techEventsEnabledToggle)) {
            tracker.track(DidomiLaunchLoadingScreen.instance)
        }
        // Cleared so that a new attempt starts in the not-timed-out state; otherwise
        // showPreferences would skip showContent.
        preferencesShown = false
        countDownTimer.schedule { onPreferencesTimeout(this) }
        didomi.onReady { showPreferences(this) }
    }

    fun showNotice() {
        val edit = sharedPreferences.edit()
        // The provider must return a Long here, or the cast throws.
        val currentTimeMillis = timeMillisProvider.get() as Long
        edit.putLong("last_notice_shown_timestamp", currentTimeMillis)
        edit.apply()
        if (FeatureFlags.getValue(techEventsEnabledToggle)) {
            tracker.track(DidomiLaunchNoticeScreen.instance)
        }
        // This registration lets the preferencesClick overrides below run; removeListeners takes
        // it and the next two back.
        didomi.addEventListener(this)
        didomi.addEventListener(trackEventListener)
        cmpThirdPartyInitializer.registerListener()
        val didomiContentsProvider = didomiContentsToggle
        // Each text uses the remote config value unless it is null or blank; a title of only
        // spaces, for example, falls back to the string resource. The config is read again for
        // each of the three texts.
        val title =
            (FeatureFlags.getValue(didomiContentsProvider) as DidomiContentsConfig).title?.takeUnless {
                it.isBlank()
            } ?: resourcesProvider.getString(2132017845)

        val description =
            (FeatureFlags.getValue(didomiContentsProvider) as DidomiContentsConfig).description?.takeUnless {
                it.isBlank()
            } ?: resourcesProvider.getString(2132017843)

        val descriptionHighlight =
            (FeatureFlags.getValue(didomiContentsProvider) as DidomiContentsConfig).descriptionHighlight?.takeUnless {
                it.isBlank()
            } ?: resourcesProvider.getString(2132017844)

        (view as CmpActivity).setNoticeTexts(title, description, descriptionHighlight)
    }

    fun removeListeners() {
        didomi.removeEventListener(this)
        didomi.removeEventListener(trackEventListener)
        cmpThirdPartyInitializer.unregisterListener()
    }

    @VisibleForTesting
    public fun handleTimeout(showError: Boolean) {
        Logs.forest.log("Didomi timeout.")
        if (FeatureFlags.getValue(techEventsEnabledToggle)) {
            tracker.track(DidomiLaunchTimeout.instance)
        }
        if (showError) {
            if (FeatureFlags.getValue(techEventsEnabledToggle)) {
                tracker.track(DidomiLaunchErrorScreen.instance)
            }
            (view as CmpActivity).showError()
        }
    }

    /**
     * Detaches only this presenter, leaving the tracking listener registered, then clears
     * noticeShouldShowPrefs and closes the screen. The two handlers below do the same.
     */
    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
        super.preferencesClickAgreeToAll(event)
        didomi.removeEventListener(this)
        val edit = sharedPreferences.edit()
        edit.remove("noticeShouldShowPrefs")
        edit.apply()
        (view as CmpActivity).finish()
    }

    /**
     * Same steps as the agree-to-all handler, for disagree-to-all.
     */
    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        super.preferencesClickDisagreeToAll(event)
        didomi.removeEventListener(this)
        val edit = sharedPreferences.edit()
        edit.remove("noticeShouldShowPrefs")
        edit.apply()
        (view as CmpActivity).finish()
    }

    /**
     * Same steps again, for saving custom choices.
     */
    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
        super.preferencesClickSaveChoices(event)
        didomi.removeEventListener(this)
        val edit = sharedPreferences.edit()
        edit.remove("noticeShouldShowPrefs")
        edit.apply()
        (view as CmpActivity).finish()
    }

    companion object {
        /**
         * Runs once Didomi is ready after startDisagree. It stops the countdown before anything
         * else, so a ready callback that wins the race keeps the timeout from marking the attempt
         * as timed out.
         */
        fun applyDisagreeAll(presenter: CmpPresenter) {
            presenter.countDownTimer.stop()
            // If the timeout fired first, the consent change and its tracking are skipped, but the
            // flag removal below still runs.
            if (!presenter.disagreeTimedOut) {
                if (FeatureFlags.getValue(presenter.techEventsEnabledToggle)) {
                    presenter.tracker.track(DidomiLaunchDenyAllSucceed.instance)
                }
                presenter.tracker.track(NoticeRefuseAllEvent())
                if (FeatureFlags.getValue(presenter.didomiKeepLegitimateInterestEnabled)) {
                    // Deny consent but keep legitimate interest for purposes and vendors
                    presenter.didomi.setUserStatus(
                        false, true, false, true
                    )
                } else {
                    // Without the toggle, consent and legitimate interest are both refused in one
                    // call.
                    presenter.didomi.setUserDisagreeToAll()
                }
            }
            // Removed whether or not consent was applied.
            val editor = presenter.sharedPreferences.edit()
            editor.remove("noticeShouldShowPrefs")
            editor.apply()
        }

        /**
         * Agree counterpart of applyDisagreeAll: it stops the countdown, applies agree-all unless
         * agreeTimedOut is set, and clears noticeShouldShowPrefs in every case.
         */
        fun applyAgreeAll(presenter: CmpPresenter) {
            presenter.countDownTimer.stop()
            if (!presenter.agreeTimedOut) {
                if (FeatureFlags.getValue(presenter.techEventsEnabledToggle)) {
                    presenter.tracker.track(DidomiLaunchAcceptAllSucceed.instance)
                }
                presenter.tracker.track(DidomiScreenEvent())
                presenter.didomi.setUserAgreeToAll()
            }
            val editor = presenter.sharedPreferences.edit()
            editor.remove("noticeShouldShowPrefs")
            editor.apply()
        }

        /**
         * Fires only if the countdown runs out before applyAgreeAll stops it. It passes false
         * because the activity has already finished.
         */
        fun onAgreeTimeout(presenter: CmpPresenter) {
            presenter.agreeTimedOut = true
            presenter.handleTimeout(false)
        }

        /**
         * Disagree counterpart of onAgreeTimeout, with the same false argument for the same
         * reason.
         */
        fun onDisagreeTimeout(presenter: CmpPresenter) {
            presenter.disagreeTimedOut = true
            presenter.handleTimeout(false)
        }

        /**
         * Opens Didomi preferences even after a timeout. If the error is already showing, content
         * is not restored and the expired-request event is tracked instead; otherwise the loading
         * state gives way to content.
         */
        fun showPreferences(presenter: CmpPresenter) {
            presenter.countDownTimer.stop()
            presenter.didomi.showPreferences(presenter.appCompactActivity)
            val containsFlag = FeatureFlags.getValue(presenter.techEventsEnabledToggle);
            if (containsFlag) {
                presenter.tracker.track(DidomiLaunchSettingsScreen.instance)
            }
            if (presenter.preferencesShown) {
                val containsFlag = FeatureFlags.getValue(presenter.techEventsEnabledToggle);
                if (containsFlag) {
                    presenter.tracker.track(DidomiShowNoticeSettingsReqExpired.instance)
                }
            } else {
                (presenter.view as CmpActivity).showContent()
            }
        }

        /**
         * Marks the attempt as timed out before showing the error, so a late showPreferences knows
         * not to call showContent.
         */
        fun onPreferencesTimeout(presenter: CmpPresenter) {
            presenter.preferencesShown = true
            presenter.handleTimeout(true)
        }
    }
}
