package it.subito.transactions.impl.actions.close.request

import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.actions.close.negativetyp.TorveToNegativeTYPFragment
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * Job 37: the buyer who asked to return a delivered item opens the dispute-cancel page, as the transactions screen's
 * router opens it, chooses to cancel the dispute and confirms: the stub's transaction is delivered again and the
 * positive thank-you page shows; one who keeps the dispute gets the negative page, whose button closes the screen.
 */
class TorveToRequestPageTest : TrxPageTest() {

    @Test
    fun theBuyerCancelsTheDisputeAndThePositivePageShows() {
        val (trxId, activity) = parties.startShippedBuyerPage(app, "cancel_dispute", { trxId ->
            parties.call("v1/p2p/transactions/$trxId/return", "{}")
        }) { openCancelDispute() }
        waitUntil { activity.getString(R.string.close_dispute_accept) in activity.composeTexts() }

        val page = parties.page(activity) as TorveToRequestFragment
        activity.composeClick(activity.getString(R.string.close_dispute_accept))
        waitUntil { page.model.viewStateSource.value?.selectedIndex == 0 }
        activity.composeClick(activity.getString(R.string.close_dispute_button))
        waitUntil { parties.page(activity) is TorveToPositiveTYPFragment }

        assertEquals("ITEM_DELIVERED", parties.state(trxId))
        waitUntil { activity.getString(R.string.close_dispute_positive_title) in activity.composeTexts() }
    }

    @Test
    fun theBuyerKeepsTheDisputeAndTheNegativePageShows() {
        val (trxId, activity) = parties.startShippedBuyerPage(app, "cancel_dispute", { trxId ->
            parties.call("v1/p2p/transactions/$trxId/return", "{}")
        }) { openCancelDispute() }
        waitUntil { activity.getString(R.string.close_dispute_decline) in activity.composeTexts() }

        val page = parties.page(activity) as TorveToRequestFragment
        activity.composeClick(activity.getString(R.string.close_dispute_decline))
        waitUntil { page.model.viewStateSource.value?.selectedIndex == 1 }
        activity.composeClick(activity.getString(R.string.close_dispute_button))
        waitUntil { parties.page(activity) is TorveToNegativeTYPFragment }
        waitUntil { activity.getString(R.string.close_dispute_negative_title) in activity.composeTexts() }

        assertEquals("RETURN_REQUESTED", parties.state(trxId))
        activity.composeClick(activity.getString(R.string.close_dispute_negative_button))
        waitUntil { activity.isFinishing }
    }
}
