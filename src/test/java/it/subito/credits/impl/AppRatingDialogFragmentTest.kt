/*
 * Shows the rating dialog over the credits activity and clicks one of its star buttons. The star_4
 * button must start an activity aimed at the app's Play Store page and remove the dialog. The
 * star_2 button must only remove the dialog. The shared helper empties the started-activity queue,
 * so each test sees only what its click started.
 */
package it.subito.credits.impl

import android.content.Intent
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import it.subito.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.server.StartedApp

/**
 * Rate the app: the rating dialog, injected through the component on the credits screen, opens the app's
 * store page for the top star and only closes for a lower one.
 */
@RunWith(RobolectricTestRunner::class)
class AppRatingDialogFragmentTest {

    @get:Rule
    val app = StartedApp()

    private fun showDialog(): Pair<CreditsActivity, AppRatingDialogFragment> {
        val activity = Robolectric.buildActivity(CreditsActivity::class.java).setup().get()
        val dialog = AppRatingDialogFragment()
        dialog.show(activity.supportFragmentManager, "rating")
        // Idles the looper so the dialog's show transaction runs and its window exists before
        // stars are looked up.
        ShadowLooper.idleMainLooper()
        // Clears the intents started while the activity and dialog came up, so a later
        // nextStartedActivity returns only the click's intent.
        shadowOf(activity).clearNextStartedActivities()
        return activity to dialog
    }

    /**
     * Looks the star up in the dialog's own window, which is not part of the activity's view tree.
     */
    private fun DialogFragment.star(id: Int) = requireDialog().requireViewById<ImageButton>(id)

    @Test
    fun theTopStarOpensTheStorePageAndCloses() {
        val (activity, dialog) = showDialog()

        dialog.star(R.id.star_4).performClick()
        ShadowLooper.idleMainLooper()

        val opened = shadowOf(activity).nextStartedActivity
        // The store link may sit inside a chooser. In that case the inner EXTRA_INTENT is read,
        // otherwise the started intent itself. orEmpty keeps the string non-null for the check.
        @Suppress("DEPRECATION")
        val page = (opened.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: opened).dataString.orEmpty()
        // The page string doubles as the failure message, so a wrong URL shows in the report.
        assertTrue(page, page.startsWith("https://play.google.com/store/apps/details?id=it.subito"))
        // A null lookup by the "rating" tag given in showDialog means the dialog was dismissed.
        assertNull(activity.supportFragmentManager.findFragmentByTag("rating"))
    }

    @Test
    fun aLowerStarOnlyCloses() {
        val (activity, dialog) = showDialog()

        dialog.star(R.id.star_2).performClick()
        ShadowLooper.idleMainLooper()

        // Null here means the lower star started no activity at all.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(activity.supportFragmentManager.findFragmentByTag("rating"))
    }
}
