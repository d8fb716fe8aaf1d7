/*
 * Drives one sale chain against the stub through the screens' presenter and models directly, with
 * no fragment: the cancellation presenter reports to a hand-made view that records its calls,
 * while each model's side effects are collected by a forever observer. Each step waits by moving
 * the main looper's clock, then reads the transaction's state back from the stub. One device and
 * one repository serve every step; the parties switch the signed-in side between buyer and seller,
 * and the return can only be asked once the shipment is confirmed.
 */
package it.subito.transactions.impl.actions.sellermanageshipment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.event.OneShotValue
import app.mvi.viewState
import app.transactions.mapping.TransactionExceptionMapper
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.actions.sellercancelshipment.SellerShipmentCancellationPresenter
import it.subito.transactions.impl.actions.sellercancelshipment.SellerShipmentCancellationView
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnEvent
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnModelImpl
import it.subito.transactions.impl.actions.sellerconfirmreturn.confirm.SellerConfirmReturnViewIntent
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentEvent
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentModelImpl
import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentViewIntent
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import it.subito.transactions.impl.common.repositories.TransactionRepositoryImpl
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.server.SignedInDevice
import stubs.server.waitUntil

/**
 * The seller manages the shipment: on a paid sale the seller cancels the shipment through
 * the cancellation screen's presenter; on the next paid sale the seller confirms the shipment
 * through its model, the buyer asks for a return, and the seller confirms the return. Each step
 * moves the stub's transaction.
 */
@RunWith(RobolectricTestRunner::class)
class SellerShipmentTest {

    /**
     * Built on the Robolectric application and closed after each test, so no session outlives its
     * test.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    /**
     * Before each check the main looper runs the tasks due within the next 100 ms of its clock, so
     * posted results and delayed work reach the presenter or model before the condition is read.
     */
    private fun waitMoving(condition: () -> Boolean) =
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); condition() }

    /** A sale the buyer has paid; the seller is signed in. */
    private fun TrxParties.paidSale(): String {
        // The sale must be opened before it can be paid; the returned id is the one every later
        // call uses.
        val trxId = open()
        paid(trxId)
        return trxId
    }

    @Test
    fun theSellerCancelsThenShipsAndTakesTheItemBack() {
        val parties = TrxParties(device)
        // Shared by the shipment and the return models below, so both go through the same API
        // client and error mapping.
        val repository = TransactionRepositoryImpl(TransactionExceptionMapper(), parties.api)

        val canceled = parties.paidSale()
        // Only loading, error and close are recorded, so the order of those three is what the
        // assertion checks; showCancelled and showMessage leave no trace.
        val calls = mutableListOf<String>()
        val view = object : SellerShipmentCancellationView {
            // createUnsafe skips the main-thread checks, and the view reports a started lifecycle
            // from the start.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.STARTED }
            override fun close() { calls += "close" }
            override fun showError() { calls += "error" }
            override fun showCancelled() {}
            override fun showMessage(messageRes: Int) {}
            override fun showLoading() { calls += "loading" }
        }
        SellerShipmentCancellationPresenter(
            DefaultDispatcherProvider(),
            MappingPaymentRepository(TransactionExceptionMapper(), parties.api),
            parties.tracker,
            view,
            parties.integration("seller_cancel_shipment", canceled),
        ).cancelButtonClicked()
        // Two calls end the wait; an error call instead of close would also make two and then fail
        // the assertion on the order.
        waitMoving { calls.size == 2 }
        assertEquals(listOf("loading", "close"), calls)
        assertEquals("CANCELED", parties.state(canceled))

        // A second paid sale, since the first one is canceled and cannot be shipped.
        val trxId = parties.paidSale()
        val confirm = SellerConfirmShipmentModelImpl(
            parties.integration("seller_confirm_shipment", trxId),
            parties.tracker,
            DefaultDispatcherProvider(),
            repository,
        )
        val shipmentEffects = mutableListOf<SellerConfirmShipmentEvent>()
        confirm.sideEffectLiveData.observeForever { shipmentEffects += it.consume()!! }
        // The click is fed straight into the model's intent observer, wrapped as a one-shot value.
        confirm.viewIntentObserver.onChanged(OneShotValue(SellerConfirmShipmentViewIntent.OnPositiveButtonClick))
        // An error state also ends the wait, so a failing call stops the test at the assertion
        // instead of waiting out the time.
        waitMoving { shipmentEffects.isNotEmpty() || confirm.viewState.isError }
        assertEquals(listOf(SellerConfirmShipmentEvent.Dismiss.INSTANCE), shipmentEffects)
        assertEquals("ITEM_SHIPPED", parties.state(trxId))

        // The return is the buyer's request, so the buyer signs in first; the seller then signs
        // back in before the return model acts.
        parties.buyer()
        parties.call("v1/p2p/transactions/$trxId/return", """{"reason":"defective"}""")
        parties.seller()
        val confirmReturn = SellerConfirmReturnModelImpl(
            parties.integration("seller_confirm_return", trxId),
            parties.tracker,
            DefaultDispatcherProvider(),
            repository,
        )
        val returnEffects = mutableListOf<SellerConfirmReturnEvent>()
        confirmReturn.sideEffectLiveData.observeForever { returnEffects += it.consume()!! }
        confirmReturn.viewIntentObserver.onChanged(OneShotValue(SellerConfirmReturnViewIntent.OnPositiveButtonClick))
        waitMoving { returnEffects.isNotEmpty() || confirmReturn.viewState.isError }
        assertEquals(listOf(SellerConfirmReturnEvent.Confirm.INSTANCE), returnEffects)
        assertEquals("RETURNED", parties.state(trxId))
    }
}
