/*
 * Drives the consent notice activity through Robolectric. One test clicks agree, then checks the
 * Didomi SDK's stored status and that the activity finishes. The other follows the notice text's
 * clickable span into the privacy activity and checks the URL its web view loaded.
 */
package it.subito.cmp.impl.screen

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import it.subito.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * First run: the consent notice, injected by the app's component, records the user's
 * agreement in the consent SDK and closes; its privacy link opens the privacy page.
 */
@RunWith(RobolectricTestRunner::class)
class CmpFirstRunTest {

    @Test
    fun agreeingOnTheNoticeRecordsConsentAndClosesIt() {
        val didomi = Didomi.getInstance()
        didomi.initialize(RuntimeEnvironment.getApplication(), DidomiInitializeParameters(apiKey = "key"))
        // This is the precondition: a fresh SDK still needs the user's status, so the false read
        // later shows that the click changed it.
        assertTrue(didomi.shouldUserStatusBeCollected())

        val activity = Robolectric.buildActivity(CmpActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.agree_button)!!.performClick()
        // Idles the main looper so that any work the click posted runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(didomi.shouldUserStatusBeCollected())
        // A non-empty set of globally enabled purposes shows that an agreement was stored, not
        // only that the notice was dismissed.
        assertTrue(didomi.userStatus.purposes.global.enabled.isNotEmpty())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theNoticesPrivacyLinkOpensThePrivacyPage() {
        val notice = Robolectric.buildActivity(CmpActivity::class.java).setup().get()
        // single() on the ClickableSpan list fails if the description holds no link or more than
        // one.
        val description = notice.findViewById<TextView>(R.id.description)!!
        (description.text as Spanned).getSpans(0, description.length(), ClickableSpan::class.java).single().onClick(description)

        // The intent the span started is reused to build the privacy activity, so that activity
        // sees the same extras.
        val opened = shadowOf(notice).nextStartedActivity
        val privacy = Robolectric.buildActivity(CmpPrivacyActivity::class.java, opened).setup().get()
        val page = privacy.findViewById<WebView>(R.id.web_view)!!
        // lastLoadedUrl is the URL the web view was last asked to load, including its v=appnew
        // query.
        assertEquals("https://info.marketplace.example/policies/privacy.htm?v=appnew", shadowOf(page).lastLoadedUrl)
    }
}
