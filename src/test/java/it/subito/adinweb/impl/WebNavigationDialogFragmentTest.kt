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
 * The web insertion fallback, injected through the app's component: a flow made with a callback loads its
 * page with the callback parameter and closes itself when the page reaches the callback URL; the flow its factory makes
 * with the callers' texts loads its page as it is under its title; the close button of a flow not yet at its completion
 * page asks, with the given message and button, before leaving.
 */
@RunWith(RobolectricTestRunner::class)
class WebNavigationDialogFragmentTest {

    @Test
    fun loadsTheFlowAndClosesOnItsCallbackOrOnConfirmedClose() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val done = "https://www.example.com/insert/done"
        fun open(tag: String, dialog: WebNavigationDialogFragment) =
            dialog.also { it.show(activity.supportFragmentManager, tag); shadowOf(Looper.getMainLooper()).idle() }
        fun shown(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

        val web = open("web", WebNavigationDialogFragment.create("https://www.example.com/insert", "callback", done))
            .requireDialog().findViewById<WebView>(R.id.webView)!!
        assertEquals("https://www.example.com/insert?callback=https%3A%2F%2Fwww.example.com%2Finsert%2Fdone", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageFinished(web, "https://www.example.com/insert/step2")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(shown("web"))
        shadowOf(web).webViewClient.onPageFinished(web, done)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shown("web"))

        val flow = open("flow", WebNavigationDialogFragmentFactory()
            .newInstance("https://www.example.com/insert", "Insert your ad", "Leave the insertion?", "Leave", "Continue"))
            .requireDialog()
        assertEquals("https://www.example.com/insert", shadowOf(flow.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        assertEquals("Insert your ad", flow.findViewById<Toolbar>(R.id.toolbar)!!.title)

        val toolbar = open("close", WebNavigationDialogFragment.create("https://www.example.com/insert", flowCompletionIdentifier = "/published",
            flowAbortMessage = "Leave the insertion?", primaryButtonText = "Leave")).requireDialog().findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.children.filterIsInstance<ImageButton>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        assertEquals("Leave", confirm.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertNotNull(shown("close"))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shown("close"))
    }
}
