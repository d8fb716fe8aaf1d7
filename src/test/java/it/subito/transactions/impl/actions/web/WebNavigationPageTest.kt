package it.subito.transactions.impl.actions.web

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Where the remote toggles allow no native page for a flow (their defaults), the transactions screen opened
 * on the flow's URL, as the app's router opens it, runs the flow in its web page, handing it the URL it comes back to;
 * the flow's return to that URL closes the screen.
 */
class WebNavigationPageTest : TrxPageTest() {

    @Test
    fun aFlowWithNoNativePageRunsInTheWebPageUntilItComesBack() {
        val trxId = parties.open()
        app.startLoggedIn("buyer@example.org", "secret123")
        val url = parties.flowUrl("buyer_payment_finalize", trxId)
        val intent = TransactionsRouterImpl(RuntimeEnvironment.getApplication()).createIntent(url, IntegrationEntryPoint.OUTSIDE_MESSAGING, false)
        val screen = Robolectric.buildActivity(TrxActivity::class.java, intent).setup()
        val activity = screen.get()
        try {
            val page = parties.page(activity) as WebNavigationFragment
            val webView = page.requireView().requireViewById<WebView>(R.id.webView)
            val callback = activity.integrationComponent
            val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
            assertEquals(trxId, loaded.getQueryParameter("transaction_id"))
            assertEquals(callback.url, loaded.getQueryParameter(callback.parameterName))

            val client = shadowOf(webView).webViewClient
            client.shouldInterceptRequest(webView, request(url))
            assertFalse(activity.isFinishing)
            client.shouldInterceptRequest(webView, request(callback.url + "?result=ok"))
            assertTrue(activity.isFinishing)
        } finally {
            screen.pause().stop().destroy()
        }
    }

    /** The web page's request of [url]. */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
