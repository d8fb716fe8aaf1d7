/*
 * Drives one transaction on a signed-in device to the shipped state, then builds the return form's
 * model over a real repository and sends it the buyer's description, phone, reason and confirm
 * intents, collecting the effects it emits. The wait ends on either outcome, an effect or a
 * confirm error, so a failed confirm stops the wait instead of hanging. The asserts then tell the
 * two apart. The device is closed after each test.
 */
package it.subito.transactions.impl.actions.buyerreturn

import app.address.Provider3
import app.tracking.event.Tracker2
import app.integration.IntegrationState
import app.transactions.domain.ReturnReason
import app.transactions.mapping.TransactionExceptionMapper
import androidx.lifecycle.viewModelScope
import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.common.repositories.TransactionRepositoryImpl
import javax.inject.Provider
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import stubs.server.waitUntil

/**
 * Return the item: a shipped purchase is returned by its buyer through the return form's
 * model (as the seller-widget provider builds it) and the transaction repository, against the
 * replacement server; the transaction then waits for the seller to confirm the return.
 */
@RunWith(RobolectricTestRunner::class)
class BuyerItemReturnTest {

    /**
     * Created once per test instance from the Robolectric application and closed in stop after the
     * test.
     */
    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun theBuyerReturnsAShippedItem() {
        val parties = TrxParties(device)
        // The seller opens and pays the transaction and confirms its shipment; only then does the
        // acting party switch to the buyer, before the model exists.
        val trxId = parties.open()
        parties.paid(trxId)
        parties.act(trxId, "confirm_shipment")
        parties.buyer()

        val repository = TransactionRepositoryImpl(
            TransactionExceptionMapper(),
            parties.api,
        )
        // The provider yields the model for the integration passed in, here buyer_return; the cast
        // fails if another model type comes back.
        val model = SellerWidgetModelProvider(
            Provider { DefaultDispatcherProvider() },
            Provider<IntegrationState> { parties.integration("buyer_return", trxId) },
            Provider { repository },
            object : Provider3<Tracker2> { override fun get() = parties.tracker },
        ).get() as BuyerItemReturnModelImpl
        val effects = mutableListOf<BuyerItemReturnEffect>()
        // Collecting starts before the first intent is sent, so the effect from the confirm lands
        // in the list.
        model.viewModelScope.launch { model.effectFlow.collect { effects += it } }

        // The intent collector starts on a background dispatcher: repeat the first edit until it is seen.
        waitUntil { model.emitIntent(BuyerItemReturnViewIntent.OnDescriptionChanged("Rotta")); model.state.description == "Rotta" }
        model.emitIntent(BuyerItemReturnViewIntent.OnPhoneChanged("3331234567"))
        model.emitIntent(BuyerItemReturnViewIntent.OnReasonOptionClick(ReturnReason.DEFECTIVE))
        model.emitIntent(BuyerItemReturnViewIntent.OnConfirmButtonClick)
        waitUntil { effects.isNotEmpty() || model.state.confirmErrorType != null }

        // A null error together with the single navigation effect shows that the confirm
        // succeeded.
        assertEquals(null, model.state.confirmErrorType)
        assertEquals(listOf(BuyerItemReturnEffect.NavigateToTyp(IntegrationAction.BUYER_RETURN)), effects)
        assertEquals("RETURN_REQUESTED", parties.state(trxId))
        assertEquals(ReturnReason.DEFECTIVE, model.state.reason)
        assertEquals(1, parties.tracked.size)
    }
}
