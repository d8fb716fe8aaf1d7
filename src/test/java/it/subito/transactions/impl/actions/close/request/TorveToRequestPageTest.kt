package it.subito.transactions.impl.actions.close.request

import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.actions.close.negativetyp.TorveToNegativeTYPFragment
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The buyer who asked to return a delivered item opens the dispute-cancel page, as the transactions screen's
 * router opens it, chooses to cancel the dispute and confirms: the stub's transaction is delivered again and the
 * positive thank-you page shows; one who keeps the dispute gets the negative page, whose button closes the screen.
 */
class TorveToRequestPageTest : TrxPageTest() {

    @Test
    fun theBuyerCancelsTheDisputeAndThePositivePageShows() {
        val (trxId, activity) = answerAndConfirm(R.string.close_dispute_accept, 0)
        waitUntil { parties.page(activity) is TorveToPositiveTYPFragment }

        assertEquals("ITEM_DELIVERED", parties.state(trxId))
        waitUntil { activity.getString(R.string.close_dispute_positive_title) in activity.composeTexts() }
    }

    @Test
    fun theBuyerKeepsTheDisputeAndTheNegativePageShows() {
        val (trxId, activity) = answerAndConfirm(R.string.close_dispute_decline, 1)
        waitUntil { parties.page(activity) is TorveToNegativeTYPFragment }
        waitUntil { activity.getString(R.string.close_dispute_negative_title) in activity.composeTexts() }

        assertEquals("RETURN_REQUESTED", parties.state(trxId))
        activity.composeClick(activity.getString(R.string.close_dispute_negative_button))
        waitUntil { activity.isFinishing }
    }

    /** The buyer of a returned item on the dispute-cancel page picks the answer [label] (its [index]) and confirms. */
    private fun answerAndConfirm(label: Int, index: Int): Pair<String, TrxActivity> {
        val (trxId, activity) = parties.startShippedBuyerPage(app, "cancel_dispute", { trxId ->
            parties.call("v1/p2p/transactions/$trxId/return", "{}")
        }) { openCancelDispute() }
        waitUntil { activity.getString(label) in activity.composeTexts() }

        val page = parties.page(activity) as TorveToRequestFragment
        activity.composeClick(activity.getString(label))
        waitUntil { page.model.viewStateSource.value?.selectedIndex == index }
        activity.composeClick(activity.getString(R.string.close_dispute_button))
        return trxId to activity
    }
}
