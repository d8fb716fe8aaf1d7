package it.subito.transactions.impl.actions.buyerpurchasecancel

import app.event.OneShotValue
import app.transactions.mapping.TransactionExceptionMapper
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import stubs.server.waitUntil

/**
 * Job 38 (the buyer cancels the purchase): the buyer withdraws a purchase request the seller has
 * not answered yet through the cancellation screen's model and the transaction repository; the
 * stub's transaction is then cancelled and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class BuyerPurchaseCancellationTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun theBuyerCancelsARequestedPurchase() {
        val parties = TrxParties(device)
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":80}""")
        val model = BuyerPurchaseCancellationModelImpl(
            MappingPaymentRepository(TransactionExceptionMapper(), parties.api),
            parties.tracker,
            parties.integration("buyer_purchase_cancel", trxId),
        )
        val effects = mutableListOf<BuyerPurchaseCancellationEffect>()
        model.sideEffectLiveData.observeForever { effects += it.consume()!! }

        model.viewIntentObserver.onChanged(OneShotValue(BuyerPurchaseCancellationViewIntent.CancelPurchaseRequestButtonClicked))
        waitUntil { effects.size == 2 }

        assertEquals(
            listOf(BuyerPurchaseCancellationEffect.ShowLoadingDialogAction.INSTANCE, BuyerPurchaseCancellationEffect.CloseAction.INSTANCE),
            effects,
        )
        assertEquals("CANCELED", parties.state(trxId))
    }
}
