package it.subito.transactions.impl.actions.buyermanagepayment

import android.content.Intent
import android.view.View
import android.widget.TextView
import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxPageTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.viewTexts
import stubs.server.waitUntil

/**
 * The buyer of a paid item opens the payment recap as the transactions screen's router opens it on the
 * buyer_manage_payment flow: the recap shows the payment's state and the stub's prices; the stub's pickup info has no
 * collection centre, so there is no tracking button. From the recap the buyer opens the dispute page, whose topics
 * open their help links.
 */
class BuyerRecapPageTest : TrxPageTest() {

    private fun openRecap(): Pair<TrxActivity, View> {
        val trxId = parties.open()
        parties.paid(trxId)
        parties.buyer()
        val component = app.startLoggedIn("buyer@example.org", "secret123")
        val activity = parties.startPage("buyer_manage_payment", trxId, component.sessionState.get()) { openBuyerManagePayment() }
        val root = parties.page(activity).requireView()
        waitUntil { root.requireViewById<View>(R.id.contentGroup).visibility == View.VISIBLE }
        return activity to root
    }

    @Test
    fun theBuyerOfAPaidItemSeesTheRecapWithTheStubsPrice() {
        val (activity, root) = openRecap()

        assertEquals(
            activity.getString(R.string.buyer_recap_transaction_status_payment_confirmed),
            root.requireViewById<TextView>(R.id.lblTransactionStatus).text.toString(),
        )
        val prices = root.requireViewById<View>(R.id.prices).viewTexts()
        check(prices.any { "90" in it }) { prices.toString() }
        assertEquals(View.GONE, root.requireViewById<View>(R.id.trackingButton).visibility)
    }

    @Test
    fun theRecapOpensTheDisputePageWhoseTopicOpensItsHelpLink() {
        val (activity, root) = openRecap()
        root.requireViewById<View>(R.id.returnCtaButton).performClick()
        waitUntil { parties.page(activity) is DraroDexFragment }

        val topic = activity.getString(R.string.buyer_dispute_intermediate_topic_how_to_open_dispute)
        waitUntil { topic in activity.composeTexts() }
        assertTrue(activity.composeClick(topic))
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        // With no custom-tabs browser the link goes to the browser chooser, which carries it as its target's data.
        val started = shadowOf(activity).nextStartedActivity
        val link = started.dataString ?: started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.dataString
        assertTrue(link.toString(), link.orEmpty().contains("4687419652893"))
    }
}
