/*
 * Drives the PayPal payout form from the payout page through the login web view. The test then
 * fakes the redirect back to the gateway and checks the error the form shows. It reads the login
 * URL the WebView was given and builds the callback from its redirect_uri. It hands that callback
 * to the form's WebViewClient, then waits for the generic error snackbar and the reset of the web
 * view and the loading flag.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.paypal

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import app.mvi.viewState
import it.subito.transactions.impl.R
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PaymentSection
import it.subito.transactions.impl.actions.sellershowpurchase.payout.openPayoutForm
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.viewTexts
import stubs.server.waitUntil

/**
 * From the seller's payout page, adding PayPal opens the PayPal form in the transactions screen. Its login
 * button opens PayPal's login page, whose redirect back to the gateway carries the account's email; the form then
 * asks the payout provider for the PayPal account, whose refusal (payouts are not rebuilt) shows the form's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class PayPalFormTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theSellerLogsInToPayPalFromThePayoutPage() {
        // The outgoing section's New item is the one whose click opens the PayPal form.
        val (controller, form) = app.openPayoutForm<PayPalFormFragment>(PaymentSection.OutgoingSection)
        val activity = controller.get()
        controller.visible()
        val root = form.requireView()
        // The title confirms the form is the PayPal one before its web view is used.
        assertEquals(activity.getString(R.string.finalize_sale_pay_pal_add_form_title), root.requireViewById<TextView>(R.id.titleText).text)

        root.requireViewById<View>(R.id.contentFrame).performClick()
        val webView = root.requireViewById<WebView>(R.id.webView)
        waitUntil { webView.visibility == View.VISIBLE }
        // Robolectric's shadow records the last URL passed to the WebView, which is the login
        // page.
        val login = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("www.paypal.com", login.host)
        val callback = login.getQueryParameter("redirect_uri")!!
        // The callback must be under the gateway's base URL so the faked redirect reaches the
        // stub.
        check(callback.startsWith(app.component.environment.baseUrl())) { callback }

        // The 15 bytes of the address encode to 20 Base64 characters with no padding, '+' or '/',
        // so the value goes into the query unescaped.
        val email = Base64.getEncoder().encodeToString("ada@example.org".toByteArray())
        val redirect = Uri.parse("$callback?email=$email")
        // A true result means the client handles the redirect itself instead of letting the
        // WebView load it.
        check(webView.webViewClient.shouldOverrideUrlLoading(webView, request(redirect)))
        // The error is a View-based snackbar, so it is looked up in the window's view texts, not
        // in the Compose texts.
        waitUntil { activity.getString(R.string.snackbar_error_generic_message) in activity.window.decorView.viewTexts() }
        assertEquals(View.GONE to false, webView.visibility to form.payPalFormModel.viewState.loading)
    }

    /**
     * A main-frame GET redirect with no gesture and no headers, standing for the login page's
     * redirect back to [uri].
     */
    private fun request(uri: Uri) = object : WebResourceRequest {
        override fun getUrl() = uri
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
