package it.subito.userdata.impl.publicname

import androidx.fragment.app.FragmentActivity
import app.mvi.viewState
import it.subito.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Before a reply, the ad detail's advertiser block asks a user who still has the default public name for
 * one (UserPublicNameDialogFragment): the name saved there is the one the server holds, and the dialog hands it to
 * the block as it closes; a name too short stays in the dialog with its error and reaches no server.
 */
@RunWith(RobolectricTestRunner::class)
class UserPublicNameDialogTest {

    @get:Rule
    val app = StartedApp()

    private var closedWith: String? = "not closed"

    private fun openDialog(): UserPublicNameDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        return UserPublicNameDialogFragment().apply {
            setCloseListener { closedWith = it }
            showDialog(activity.supportFragmentManager)
            waitUntil { isResumed && view != null }
        }
    }

    @Test
    fun theSavedNameIsTheUsersAndClosesTheDialog() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")
        val dialog = openDialog()

        dialog.dispatchViewIntent(UserPublicNameDialogViewIntent.NameChanged("Ada Lovelace"))
        dialog.requireView().findViewById<android.view.View>(R.id.primaryButton)!!.performClick()

        waitUntil { closedWith == "Ada Lovelace" }
        assertEquals("Ada Lovelace", app.device.publicName(userId))
    }

    @Test
    fun aOneLetterNameStaysInTheDialogWithItsError() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")
        val before = app.device.publicName(userId)
        val dialog = openDialog()

        dialog.dispatchViewIntent(UserPublicNameDialogViewIntent.NameChanged("A"))
        dialog.requireView().findViewById<android.view.View>(R.id.primaryButton)!!.performClick()

        waitUntil { dialog.model.viewState.name.errorResId == R.string.profile_error_minUserLen }
        assertEquals(before, app.device.publicName(userId))
        assertEquals("not closed", closedWith)
    }
}
