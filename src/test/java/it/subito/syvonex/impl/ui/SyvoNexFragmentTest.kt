package it.subito.syvonex.impl.ui

import it.subito.settings.core.impl.SettingsActivity
import it.subito.transactions.impl.TrxActivity
import it.subito.userprofile.impl.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * My ads: on the main screen, a tap on the bottom bar's My-ads tab shows the injected manage-ads screen,
 * listing the logged-in user's ads from the replacement server; its menu's rows open the settings hub, the user's
 * public profile and the transactions list.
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
        val activity = app.openMyAds("ada@example.org", "secret123")

        waitUntil { "Bike" in activity.composeTexts() }
    }

    @Test
    fun theMenuRowsOpenTheSettingsTheProfileAndTheTransactions() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val activity = app.openMyAds("ada@example.org", "secret123")

        val opened = listOf("Settings", "Your public profile", "Your transactions").map { row ->
            waitUntil { activity.composeClick(row) }
            waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
            shadowOf(activity).nextStartedActivity.component?.className
        }
        assertEquals(listOf(SettingsActivity::class, UserProfileActivity::class, TrxActivity::class).map { it.java.name }, opened)
    }
}
