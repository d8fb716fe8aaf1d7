package it.subito.cmp.impl

import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import app.adin.config.getPreferences
import app.consent.ConsentChoice
import com.appsflyer.AppsFlyerLib
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import it.subito.R
import it.subito.credits.impl.CreditsActivity
import it.subito.credits.impl.CreditsPrivacyActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Later on: the credits' privacy row opens the privacy page, whose consent row opens the consent SDK's
 * preferences; a refusal there is the stored consent, and reaches what listens to it: AppsFlyer, started on an earlier
 * run, stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class ConsentLaterTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun refusingInThePrivacyPagesConsentPreferencesStopsAppsFlyer() {
        val context = RuntimeEnvironment.getApplication()
        // the first run's agreement, and AppsFlyer's start then (its servers are not rebuilt)
        Didomi.getInstance().initialize(context, DidomiInitializeParameters(apiKey = "key"))
        Didomi.getInstance().setUserAgreeToAll()
        context.getPreferences().edit().putBoolean("appsFlyerStartEverCalled", true).apply()
        app.component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())
        waitUntil { !AppsFlyerLib.getInstance().isStopped }

        val credits = Robolectric.buildActivity(CreditsActivity::class.java).setup().visible().get()
        ShadowLooper.idleMainLooper()
        val list = credits.requireViewById<RecyclerView>(R.id.list_view)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_image_title)?.text == credits.getString(R.string.credits_title_privacy) }
            .performClick()
        val opened = shadowOf(credits).nextStartedActivity
        assertEquals(CreditsPrivacyActivity::class.java.name, opened.component?.className)
        val privacy = Robolectric.buildActivity(CreditsPrivacyActivity::class.java, opened).setup().get()
        val page = privacy.supportFragmentManager.findFragmentById(R.id.preference_fragment) as PreferenceFragmentCompat
        page.findPreference<Preference>(privacy.getString(R.string.cmp_preferences_key))!!.performClick()

        // the user refuses all in the SDK's preferences (a stand-in: it shows none); each vendor check waits its countdown
        Didomi.getInstance().setUserDisagreeToAll()
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS)

        assertEquals(ConsentChoice.REFUSED_ALL, app.component.noticeStatusProvider.state)
        assertTrue(AppsFlyerLib.getInstance().isStopped)
    }
}
