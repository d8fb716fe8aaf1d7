package it.subito.credits.impl

import it.subito.credits.impl.preference.PreferenceActivity

/** The privacy page of the credits screen (cookies and consent preferences). */
class CreditsPrivacyActivity : PreferenceActivity() {
    override fun createPrivacyFragment(): CreditsPrivacyFragment = CreditsPrivacyFragment()
}
