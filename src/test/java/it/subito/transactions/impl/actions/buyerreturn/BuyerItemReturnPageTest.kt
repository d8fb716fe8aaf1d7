package it.subito.transactions.impl.actions.buyerreturn

import it.subito.transactions.impl.R
import it.subito.transactions.impl.TrxPageTest
import it.subito.transactions.impl.actions.typ.TransactionsTYPFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitUntil

/**
 * The buyer of a shipped item opens the return form as the transactions screen's router opens it, picks a
 * reason in the reasons' sheet and confirms: the stub's transaction is RETURN_REQUESTED and the thank-you page shows.
 */
class BuyerItemReturnPageTest : TrxPageTest() {

    @Test
    fun theBuyerAsksToReturnTheItem() {
        val (trxId, activity) = parties.startShippedBuyerPage(app, "buyer_return") { openBuyerReturn() }
        val hint = activity.getString(R.string.transactions_action_buyer_refuse_refund_hint_text_field)
        waitUntil { hint in activity.composeTexts() }

        activity.composeClick(hint)
        val reason = activity.getString(R.string.buyer_return_item_return_reason_defective)
        waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.composeClick(reason) == true }
        waitUntil { reason in activity.composeTexts() }
        activity.composeClick(activity.getString(R.string.buyer_return_item_form_confirm_button))
        waitUntil { parties.page(activity) is TransactionsTYPFragment }

        assertEquals("RETURN_REQUESTED", parties.state(trxId))
    }
}
