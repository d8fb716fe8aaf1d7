/*
 * Drives the billing information activity against the device's server. Billing data is seeded
 * through a SessionBillingInfoGateway before the app is logged in. The test waits for the form to
 * load, then enters an invalid postcode and checks the error and that the server copy is
 * unchanged. A valid postcode is then entered, and the test waits until the server holds the edit.
 */
package it.subito.settings.billinginfo.impl

import android.widget.EditText
import app.billing.BillingInfo
import app.billing.BillingInfoStatus
import app.billing.PrivateInfo
import it.subito.settings.billinginfo.impl.domain.BillingInfoService
import it.subito.settings.billinginfo.impl.domain.DefaultBillingInfoRepository
import it.subito.settings.billinginfo.impl.domain.SessionBillingInfoGateway
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The billing information screen, opened through its router, shows the user's data from the server; a field
 * that breaks its rule shows its error and nothing is sent, and the mended form is saved on the server.
 */
@RunWith(RobolectricTestRunner::class)
class BillingInfoScreenTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun showsValidatesAndSavesTheUsersBillingInfo() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        // This gateway uses the device's session, not the app's, so the test can seed and read
        // server data apart from the screen.
        val server = SessionBillingInfoGateway(
            app.device.session, DefaultBillingInfoRepository(app.device.retrofit.create(BillingInfoService::class.java)),
        )
        val mine = BillingInfo(
            isCompany = false, address = "Via Roma 1", town = "Milano", city = "MI", postcode = "20100", isValid = true,
            fax = null, phone = "0212345678", companyInfo = null,
            privateInfo = PrivateInfo(invoice = true, name = "Ada", surname = "Lovelace", fiscalCode = "LVLDAA15T50Z100X"),
        )
        // The data is saved before the app logs in, so the screen has something to load.
        runBlocking { server.saveBillingInfo(mine) }
        app.startLoggedIn("ada@example.org", "secret123")

        val intent = BillingInfoRouterImpl(RuntimeEnvironment.getApplication()).createBillingInfoIntent(null, null)
        val activity = Robolectric.buildActivity(BillingInfoActivity::class.java, intent).setup().get()
        // Fields are found by their view tags, for example "private/surname".
        val field = { tag: String -> activity.window.decorView.findViewWithTag<EditText>(tag) }
        // Loading is asynchronous, so the test waits until the server's surname appears in the
        // field.
        waitUntil { field("private/surname").text.toString() == "Lovelace" }
        assertEquals("Via Roma 1", field("private/address").text.toString())

        field("private/surname").setText("Byron")
        // A six-digit postcode breaks the length rule, so saving shows the length error.
        field("private/postcode").setText("201000")
        activity.requireViewById<android.view.View>(R.id.billing_save).performClick()
        assertEquals(activity.getString(R.string.billing_error_postcode_length), field("private/postcode").error?.toString())
        // Each call reads the server again. Equality with mine right after the rejected save shows
        // the edited surname was not sent.
        val stored = { runBlocking { server.loadBillingInfo(BillingInfoStatus.VALID_BILLING_INFO) }.getRight()!! }
        assertEquals(mine, stored())

        field("private/postcode").setText("20121")
        activity.requireViewById<android.view.View>(R.id.billing_save).performClick()
        // Saving is asynchronous, so the test polls until the server holds the new surname.
        waitUntil { stored().privateInfo?.surname == "Byron" }
        assertEquals("20121", stored().postcode)
        // Within privateInfo, only the surname differs from the seeded data.
        assertEquals(mine.privateInfo!!.copy(surname = "Byron"), stored().privateInfo)
    }
}
