/*
 * Tests the personal data settings screen against the test server, reached through the real
 * settings hub. Each test signs a user up, starts the app logged in and opens the screen by
 * clicking the hub's row. It then sends view intents straight to the fragment or taps its Compose
 * texts. Each outcome is checked twice: in the model's view state, and by reading back what the
 * server stores through the same Retrofit APIs or the trust repository.
 */
package it.subito.userdata.impl

import android.content.Intent
import android.view.View
import app.mvi.viewState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import favorites.network2.FavoriteService
import it.subito.R
import it.subito.search.impl.TownsAutocompleteActivity
import it.subito.search.impl.pickTown
import it.subito.settings.core.impl.SettingsActivity
import it.subito.settings.core.impl.find
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import stubs.server.composeTapText
import stubs.server.waitFor
import stubs.server.waitUntil
import userdata.network.CityNetworkModel
import userdata.network.GeoNetworkModel
import userdata.network.RegionNetworkModel
import userdata.network.TownNetworkModel
import userdata.network.UserDataApi
import userdata.network.UserDataNetworkModel

/**
 * From the settings hub, signed in, the personal data screen shows the user's public name read from the
 * replacement server; a new name typed there and saved is the name the server then holds for the user, whose town keeps
 * its zones. Its town field opens the town picker: the town picked there fills the field and is saved with the user's data. Where the
 * remote toggles show them, its switches set the user's presence and favourites messages on the server. The screen is titled
 * in the hub's toolbar and shows its save message.
 */
@RunWith(RobolectricTestRunner::class)
class UserDataSettingsTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aNewPublicNameIsSavedForTheUser() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")
        val before = app.device.publicName(userId)
        val (activity, screen) = openPersonalData()
        // The intents are sent only once loading has ended and the form shows the server's current
        // name, so they act on the loaded form.
        waitUntil { screen.model.viewState.let { !it.loading && it.form.name.value == before } }
        // The title checked is the hub's own action bar title, the account label, shown while the
        // fragment is on screen.
        assertEquals(activity.getString(R.string.settings_account_label), activity.supportActionBar?.title)

        // The name is changed first, so OnSaveClick saves the form holding the new name.
        screen.dispatchViewIntent(UserDataSettingsViewIntent.NameChanged("Ada Lovelace"))
        screen.dispatchViewIntent(UserDataSettingsViewIntent.OnSaveClick)

        // The server's stored name is polled until it matches, and only then is the feedback
        // message awaited.
        waitUntil { app.device.publicName(userId) == "Ada Lovelace" }
        activity.waitFor { "Your data were saved" in activity.composeTexts() }
        assertEquals("Ada Lovelace", screen.model.viewState.form.name.value)
    }

    // a screen tall enough to show the town field, the form's last, without scrolling
    @Test
    @Config(qualifiers = "h1200dp")
    fun theTownPickedFromTheTownFieldIsSavedForTheUser() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")
        val (activity, screen) = openPersonalData()
        waitUntil { !screen.model.viewState.loading }

        // the town field's placeholder, after the date of birth's
        assertTrue(activity.composeTapText(activity.getString(R.string.user_data_hint_select), 1))
        // The tap starts the picker for a result. Taking it with nextStartedActivityForResult
        // removes it from the queue of started activities.
        activity.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TownsAutocompleteActivity::class.java.name, started.intent.component?.className)
        // pickTown drives the picker from that intent with the prefix "Rh", and the screen's town
        // must then become Rho.
        pickTown(activity, started.intent, "Rh")
        activity.waitFor { screen.model.viewState.form.location.value?.town?.displayValue == "Rho" }
        // the field redrawn with the town opens no second picker
        activity.waitFor { "Rho" in activity.composeTexts() }
        // The first start was already taken off the queue, so any start found here would be a
        // second picker opened by the redrawn field.
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())

        screen.dispatchViewIntent(UserDataSettingsViewIntent.OnSaveClick)
        waitUntil { screen.model.viewState.form.snackbarMessage == R.string.profile_settings_save_success_feedback }
        // The saved geo is read back through UserDataApi.getProfile. It must hold the picked town
        // and its city's short name, MI, although only the town was picked.
        val saved = runBlocking { app.device.retrofit.create(UserDataApi::class.java).getProfile(userId) }.getRight()!!
        assertEquals("Rho", saved.geo?.town?.value)
        assertEquals("MI", saved.geo?.city?.shortName)
    }

    @Test
    fun savingTheDataKeepsTheZonesOfTheUsersTown() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val api = app.device.retrofit.create(UserDataApi::class.java)
        // the user's town, one with zones, as the profile already holds it
        runBlocking {
            // The profile is written on the server before the app starts, so the screen loads a
            // town with hasZone = true.
            api.updateProfile(userId, UserDataNetworkModel(
                name = "Ada",
                birthdate = null,
                gender = null,
                geo = GeoNetworkModel(
                    city = CityNetworkModel(key = "12", value = "Milano", friendlyName = "Milano", shortName = "MI"),
                    region = RegionNetworkModel(key = "4", value = "Lombardia", friendlyName = "Lombardia"),
                    town = TownNetworkModel(key = "015146", value = "Milano", friendlyName = "Milano", hasZone = true),
                ),
            ))
        }
        app.startLoggedIn("ada@example.org", "secret123")
        val (_, screen) = openPersonalData()
        // Waiting also for the location means the saved form already holds the loaded town.
        waitUntil { screen.model.viewState.let { !it.loading && it.form.location.value != null } }

        screen.dispatchViewIntent(UserDataSettingsViewIntent.NameChanged("Ada Lovelace"))
        screen.dispatchViewIntent(UserDataSettingsViewIntent.OnSaveClick)
        waitUntil { screen.model.viewState.form.snackbarMessage == R.string.profile_settings_save_success_feedback }
        val saved = runBlocking { api.getProfile(userId) }.getRight()!!
        assertEquals("Ada Lovelace", saved.name)
        // Only the name was changed, so hasZone still true shows that the save sent the town's
        // zone flag back as loaded.
        assertEquals(true, saved.geo?.town?.hasZone)
    }

    @Test
    fun theOnlineStatusAndFavouritesMessagesSwitchesAreSavedForTheUser() {
        // These remote defaults show both switches on the screen. The finally block clears them so
        // later tests start without them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "PRESENCE_ENABLED" to """{"show_presence_state":true,"switch_enabled":true}""",
            "SHOW_FAVORITES_MESSAGE_SWITCH" to "true",
        ))
        try {
            val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
            app.startLoggedIn("ada@example.org", "secret123")
            val (activity, screen) = openPersonalData()
            waitUntil { !screen.model.viewState.loading }
            // For a freshly signed-up user, both switches start enabled and on.
            assertEquals(PresenceDisplayState.Enabled(value = true), screen.model.viewState.form.presenceDisplayed)
            assertEquals(SystemMessageState.Enabled(value = true), screen.model.viewState.form.favoritesSystemMessage)
            activity.waitFor {
                activity.composeTexts().containsAll(listOf(
                    activity.getString(R.string.user_data_setting_online_status_title),
                    activity.getString(R.string.user_data_setting_system_messages_title),
                ))
            }

            screen.dispatchViewIntent(UserDataSettingsViewIntent.OnPresenceClick)
            waitUntil { screen.model.viewState.form.presenceDisplayed == PresenceDisplayState.Enabled(value = false) }
            // Presence is read back right after the state flips, with no save click, so toggling
            // presence alone must reach the server.
            val presence = runBlocking { app.component.trustRepository.getPresenceStatus(userId) }.getRight()!!
            assertEquals(false, presence.presenceEnabled)

            // Unlike presence, the favourites messages switch is checked only after OnSaveClick,
            // through FavoriteService.getSystemMessage.
            screen.dispatchViewIntent(UserDataSettingsViewIntent.OnFavoritesSystemMessageClick)
            screen.dispatchViewIntent(UserDataSettingsViewIntent.OnSaveClick)
            waitUntil { screen.model.viewState.form.snackbarMessage == R.string.profile_settings_save_success_feedback }
            val favouritesMessages = runBlocking {
                app.device.retrofit.create(FavoriteService::class.java).getSystemMessage(userId)
            }.getRight()!!
            assertEquals(false, favouritesMessages.enabled)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        }
    }

    /** Opens the personal data screen from the settings hub's row, as the user does. */
    private fun openPersonalData(): Pair<SettingsActivity, UserDataSettingsFragment> {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java))
            .setup().get()
        val personalData = activity.getString(R.string.settings_user_data)
        // find looks up the view showing the row's label, and the click then goes to that view's
        // parent rather than to the text itself.
        waitUntil { find(activity.window.decorView, personalData) != null }
        (find(activity.window.decorView, personalData)!!.parent as View).performClick()

        // The method returns only once the fragment is resumed. single() fails unless the hub
        // holds exactly one UserDataSettingsFragment.
        waitUntil { activity.supportFragmentManager.fragments.any { it is UserDataSettingsFragment && it.isResumed } }
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<UserDataSettingsFragment>().single()
    }
}
