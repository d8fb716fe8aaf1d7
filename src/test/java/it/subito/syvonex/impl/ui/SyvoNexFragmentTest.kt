package it.subito.syvonex.impl.ui

import android.Manifest
import android.view.View
import androidx.core.os.bundleOf
import app.launch.IntentFactory.LaunchRequest
import it.subito.R
import it.subito.main.impl.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * My ads (job 29): on the main screen, a tap on the bottom bar's My-ads tab shows the injected manage-ads screen,
 * listing the logged-in user's ads from the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class SyvoNexFragmentTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theMyAdsTabListsTheUsersAds() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.device.postAd(userId, """{"title":"Bike","category":"2","type":"sell"}""")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val intent = component.mainRouter.get()
            .toIntent(LaunchRequest.StartLaunch(bundleOf("start_fragment" to "ad_insertion")))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()

        activity.binding.bottomNavigation.findViewById<View>(R.id.bottomBarHome)!!.performClick()

        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is SyvoNexFragmentImpl }
        waitUntil { "Bike" in activity.composeTexts() }
    }
}
