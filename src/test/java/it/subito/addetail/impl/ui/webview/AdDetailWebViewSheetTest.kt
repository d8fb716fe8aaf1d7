package it.subito.addetail.impl.ui.webview

import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import it.subito.R
import it.subito.common.ui.widget.CactusTextView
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
 * A block's link (the safety tips, the discover block) opens the ad detail's web view sheet with the link's
 * url and title, as `AdDetailWebViewLauncher` hands them in: the injected sheet loads the page in its web view under
 * the title, and its toolbar's close button dismisses it.
 */
@RunWith(RobolectricTestRunner::class)
class AdDetailWebViewSheetTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theSheetLoadsTheLinksPageUnderItsTitleAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val sheet = AdDetailWebViewBottomSheet().apply {
            arguments = bundleOf(
                AdDetailWebViewBottomSheet.WEB_VIEW_URL_ARG to "https://www.marketplace.example/safety-tips",
                AdDetailWebViewBottomSheet.WEB_VIEW_TITLE_ARG to "Safety tips",
            )
        }
        sheet.show(activity.supportFragmentManager, "AdSafetyTipsView")
        waitUntil { sheet.isResumed && sheet.view != null }

        val view = sheet.requireView()
        assertEquals("https://www.marketplace.example/safety-tips", shadowOf(view.findViewById<WebView>(R.id.webview)!!).lastLoadedUrl)
        assertEquals("Safety tips", view.findViewById<CactusTextView>(R.id.res_0x7f0a0abc)!!.text.toString())

        view.findViewById<Toolbar>(R.id.res_0x7f0a0b5b)!!.children.first { it is ImageButton }.performClick()
        waitUntil { !sheet.isAdded }
    }
}
