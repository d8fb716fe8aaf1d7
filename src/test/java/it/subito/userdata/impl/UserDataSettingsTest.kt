package it.subito.userdata.impl

import android.content.Intent
import android.view.View
import app.mvi.viewState
import it.subito.R
import it.subito.settings.core.impl.SettingsActivity
import it.subito.settings.core.impl.find
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Job 52: from the settings hub, signed in, the personal data screen shows the user's public name read from the
 * replacement server; a new name typed there and saved is the name the server then holds for the user.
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
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java))
            .setup().get()
        val personalData = activity.getString(R.string.settings_user_data)
        waitUntil { find(activity.window.decorView, personalData) != null }
        (find(activity.window.decorView, personalData)!!.parent as View).performClick()

        waitUntil { activity.supportFragmentManager.fragments.any { it is UserDataSettingsFragment && it.isResumed } }
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<UserDataSettingsFragment>().single()
        waitUntil { screen.model.viewState.let { !it.loading && it.form.name.value == before } }

        screen.dispatchViewIntent(UserDataSettingsViewIntent.NameChanged("Ada Lovelace"))
        screen.dispatchViewIntent(UserDataSettingsViewIntent.OnSaveClick)

        waitUntil { app.device.publicName(userId) == "Ada Lovelace" }
        waitUntil { screen.model.viewState.form.snackbarMessage == R.string.profile_settings_save_success_feedback }
        assertEquals("Ada Lovelace", screen.model.viewState.form.name.value)
    }
}
