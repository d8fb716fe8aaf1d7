package it.subito.adinweb.impl

import android.content.DialogInterface
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The web insertion fallback, made by its factory and injected through the app's component: it loads the
 * flow's page with the callback parameter, closes itself when the page reaches the callback URL, and its close
 * button asks before leaving a flow not yet published.
 */
@RunWith(RobolectricTestRunner::class)
class WebNavigationDialogFragmentTest {

    @Test
    fun loadsTheFlowAndClosesOnItsCallbackOrOnConfirmedClose() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val done = "https://www.example.com/insert/done"
        fun open(tag: String) = WebNavigationDialogFragmentFactory()
            .newInstance("https://www.example.com/insert", "callback", done, "/published", "Leave the insertion?")
            .also { it.show(activity.supportFragmentManager, tag); shadowOf(Looper.getMainLooper()).idle() }
        fun shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

        val web = open("web").requireDialog().findViewById<WebView>(R.id.webView)!!
        assertEquals("https://www.example.com/insert?callback=https%3A%2F%2Fwww.example.com%2Finsert%2Fdone", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageFinished(web, "https://www.example.com/insert/step2")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(shown("web"))
        shadowOf(web).webViewClient.onPageFinished(web, done)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shown("web"))

        val toolbar = open("close").requireDialog().findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.children.filterIsInstance<ImageButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        assertNotNull(shown("close"))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shown("close"))
    }
}
