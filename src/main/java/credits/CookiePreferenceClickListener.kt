package credits

import androidx.preference.Preference
import app.menu.support.PrivacyCookiesMenuEvent
import it.subito.credits.impl.CreditsPrivacyFragment

/**
 * The cookie row of the privacy page: tracks the click and opens the privacy policy from the info
 * links toggle (the preference-click branch of app.menu.support.DelegatingListener).
 */
class CookiePreferenceClickListener(private val fragment: CreditsPrivacyFragment) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.tracker.track(PrivacyCookiesMenuEvent())
        fragment.cookieSettings.launch(fragment.requireContext(), fragment.infoLinksToggle.evaluate().privacy)
        // Handled, so the preference's default handling does not also run.
        return true
    }
}
