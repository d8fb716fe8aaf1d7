/*
 * Opens the credits privacy activity and clicks the preference keyed by cookie_settings_key in its
 * preference fragment. It then checks the URL of the intent that was started.
 */
package it.subito.credits.impl

import android.content.Intent
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The credits' privacy page: injected through the app's component, its cookie row opens
 * the privacy policy of the info links.
 */
@RunWith(RobolectricTestRunner::class)
class CreditsPrivacyTest {

    @Test
    fun theCookieRowOpensThePrivacyPolicy() {
        val activity = Robolectric.buildActivity(CreditsPrivacyActivity::class.java).setup().get()
        // The preferences live in the fragment at R.id.preference_fragment, so findPreference is
        // called there.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.preference_fragment) as PreferenceFragmentCompat

        fragment.findPreference<Preference>(activity.getString(R.string.cookie_settings_key))!!.performClick()

        val started = shadowOf(activity).nextStartedActivity
        // If the link is wrapped in a chooser, the inner intent under EXTRA_INTENT holds the data.
        // Otherwise the started intent holds it.
        val target = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started
        // dataString compares the full URL, query included.
        assertEquals("https://info.marketplace.example/policies/privacy.htm?v=appnew", target.dataString)
    }
}
