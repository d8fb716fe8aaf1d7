package it.subito.adin.impl.thankyoupage

import adin.thankyou.TelveLixContract
import adin.thankyou.TelveLixIntentContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import it.subito.R
import it.subito.common.ui.snackbar.CactusNotificationView
import listeners.PaymentFlow
import listeners.PaymentResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp

/**
 * The insertion's thank-you page, opened through the result contract that the manage-ads screen launches
 * once a paid renewal went through (TelveLixIntentContract over TelveLixPageRouterImpl) and injected by the app's
 * component: it shows what the flow and the payment name, and its button closes it with a result the contract
 * reads as done.
 */
@RunWith(RobolectricTestRunner::class)
class TelveLixPageTest {

    @get:Rule
    val app = StartedApp()

    private val context = RuntimeEnvironment.getApplication()
    private val contract = TelveLixIntentContract(TelveLixPageRouterImpl(context))

    private fun open(flow: PaymentFlow, payment: PaymentResult) = Robolectric.buildActivity(
        TelveLixPageActivity::class.java,
        contract.createIntent(context, TelveLixContract.Input(flow, payment, 2)),
    ).setup().get()

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aPaidRenewalShowsItsThankYouPageAndTheButtonClosesItAsDone() {
        val page = open(PaymentFlow.AD_RENEW, PaymentResult.PAYMENT_SUCCESS)

        assertEquals(
            context.getString(R.string.adin_thank_you_page_post_renew_toolbar_title),
            page.findViewById<Toolbar>(R.id.toolbar)!!.title,
        )
        val texts = page.window.decorView.texts()
        assertTrue(context.getString(R.string.adin_thank_you_page_post_renew_header) in texts)
        assertTrue(context.getString(R.string.adin_thank_you_page_post_renew_payment_alert) in texts)
        assertTrue(context.getString(R.string.adin_what_is) in texts)
        assertEquals(CactusNotificationView.Type.POSITIVE, page.findViewById<CactusNotificationView>(R.id.imageText)!!.type)

        page.findViewById<View>(R.id.image_view)!!.performClick()
        assertTrue(page.isFinishing)
        assertTrue(contract.parseResult(shadowOf(page).resultCode, null))
    }

    /** A new ad whose payment failed: the negative notification, and the list of what else the user can do. */
    @Test
    fun aNewAdWhosePaymentFailedListsTheOtherActions() {
        val page = open(PaymentFlow.AD_IN, PaymentResult.PAYMENT_ERROR)

        val texts = page.window.decorView.texts()
        assertTrue(context.getString(R.string.thankyou_negative_notification_title) in texts)
        assertTrue(context.getString(R.string.adin_thank_you_page_other_actions) in texts)
        assertEquals(CactusNotificationView.Type.NEGATIVE, page.findViewById<CactusNotificationView>(R.id.imageText)!!.type)
    }
}
