package it.subito.fenvetor.impl

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import it.subito.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Viewing an ad: the quality seal block, built by the component's factory as the ad detail's block view factory
 * takes it, shows the seal that the ad holds, and a tap opens the seal's sheet, whose web view plays the stub's video of
 * that seal; an ad without a seal has no block.
 */
@RunWith(RobolectricTestRunner::class)
class FenveTorViewTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theBlockShowsTheAdsSealAndATapPlaysItsVideo() {
        app.device.server.seals.publish("Other seal", "Other seal", "https://example.org/other", "0ther")
        app.device.server.seals.publish("Garanzia Auto", "Garanzia Auto", "https://example.org/seal", "v1d30")
        val sellerId = app.device.signUpAndLogIn("seller@example.org", "secret123")
        app.device.postAd(sellerId, """{"title":"Red car","category":"2","type":"sell","price":9000,"features":{"quality_seal":"Garanzia Auto"}}""")
        app.device.postAd(sellerId, """{"title":"Blue car","category":"2","type":"sell","price":8000}""")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = app.component.fenveTorViewFactory(activity, app.device.detailOf("Red")).createView()
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Garanzia Auto", view.requireViewById<TextView>(R.id.nameTextView).text.toString())

        // the seal's details come from the stub's values once the block is shown
        val fragments = activity.supportFragmentManager
        waitUntil {
            view.performClick()
            fragments.findFragmentByTag("quality_seal_modal")?.view != null
        }
        val sheet = fragments.findFragmentByTag("quality_seal_modal") as FenveTorBottomSheet
        val video = sheet.requireView().requireViewById<WebView>(R.id.webview)
        assertEquals("https://www.youtube.com/embed/v1d30?fs=0&rel=0", shadowOf(video).lastLoadedUrl)

        val other = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val noSeal = app.component.fenveTorViewFactory(other, app.device.detailOf("Blue")).createView()
        other.setContentView(noSeal)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, noSeal.visibility)
    }
}
