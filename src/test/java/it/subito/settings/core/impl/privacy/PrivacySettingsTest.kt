/*
 * Drives the settings hub end to end on a started app. A user is signed up with the general and
 * commercial consents accepted, then logged in, and the hub activity is built from the router's
 * intent. Rows are tapped by their visible titles through tapRow. The test checks the toolbar
 * title and the activity that the deletion row starts, then reads the terms page's checkboxes once
 * its loading has ended. The h2000dp qualifier gives a 2000dp-tall screen, so more list rows are
 * laid out at once.
 */
package it.subito.settings.core.impl.privacy

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import it.subito.R
import it.subito.settings.core.impl.SettingsActivity
import it.subito.settings.core.impl.SettingsRouterImpl
import it.subito.settings.core.impl.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * From the settings hub the privacy row opens the privacy settings, injected and titled in the hub's toolbar,
 * and their account-deletion row starts the account deletion screen; their terms-of-service row shows the
 * user's consents from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PrivacySettingsTest {

    @get:Rule
    val app = StartedApp()

    /**
     * Waits until a view with the title exists, then walks up its parents to the view whose parent
     * is the RecyclerView, which is the row item, and clicks that rather than the inner text.
     * first throws NoSuchElementException if no ancestor sits directly in a RecyclerView.
     */
    private fun tapRow(root: View, title: String) {
        waitUntil { find(root, title) != null }
        generateSequence(find(root, title)) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
    }

    @Test
    fun thePrivacyRowOpensThePrivacySettingsWhoseRowsStartTheAccountDeletionAndShowTheTerms() {
        // The third argument begins with a comma, so it extends a JSON object; it stores the
        // general and commercial consents as accepted and gives no behaviour consent.
        app.device.signUpAndLogIn("ada@example.org", "secret123", ""","tos":[{"key":"subito","value":true},{"key":"commercial","value":true}]""")
        app.startLoggedIn("ada@example.org", "secret123")
        val intent = SettingsRouterImpl(RuntimeEnvironment.getApplication()).createIntent(false)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val root = activity.window.decorView

        // Both taps search the same decor view: the deletion row is found inside the privacy
        // settings that the first tap shows within the hub.
        tapRow(root, activity.getString(R.string.settings_privacy))
        tapRow(root, activity.getString(R.string.settings_preference_category_delete_account))

        assertEquals(activity.getString(R.string.settings_privacy_title), activity.supportActionBar?.title)
        assertNull(activity.supportActionBar?.subtitle)
        // Robolectric records started intents instead of launching them, so the deletion screen is
        // only checked by its component class name.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("it.subito.settings.deletion.impl.DeletionActivity", opened.component?.className)

        tapRow(root, activity.getString(R.string.privacy_tos_label))
        // The save button being visible and the progress bar hidden mark the end of loading, so
        // the checkboxes are read only after the consents have arrived.
        waitUntil {
            activity.findViewById<View>(R.id.saveButton)?.visibility == View.VISIBLE &&
                !activity.requireViewById<View>(R.id.tosProgressBar).isShown
        }
        assertTrue(activity.requireViewById<CheckBox>(R.id.generalConditionTosCheckbox).run { isShown && isChecked })
        assertTrue(activity.requireViewById<CheckBox>(R.id.commercialTosCheckbox).run { isShown && isChecked })
        // Unchecked because the sign-up consents include no behaviour entry.
        assertFalse(activity.requireViewById<CheckBox>(R.id.behaviorTosCheckbox).isChecked)
    }
}
