package it.subito.transactions.impl.actions.managemytransactions.list

import app.transactions.mapping.TransactionExceptionMapper
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.common.repositories.TransactionRepositoryImpl2
import it.subito.transactions.impl.common.usecase.TransactionElementsUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SignedInDevice
import stubs.server.waitUntil

/**
 * Job 42 (manage my transactions): the list screen's model loads the signed-in user's purchases
 * and sales from the stub gateway, each with its state, and opens on the tab of the latest one.
 */
@RunWith(RobolectricTestRunner::class)
class ManageMyTransactionsListTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun theSellerSeesTheSaleOnTheSalesTab() {
        val parties = TrxParties(device)
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":85}""")
        parties.seller()
        val mapper = TransactionExceptionMapper()
        val model = ManageMyTransactionsListModelImpl(
            parties.tracker,
            TransactionElementsUseCase(mapper, TransactionRepositoryImpl2(mapper, parties.api), parties.api),
        )
        val effects = mutableListOf<ManageMyTransactionsListSideEffect>()
        model.sideEffectLiveData.observeForever { effects += it.consume()!! }

        model.onCreate()
        waitUntil { effects.isNotEmpty() }

        assertEquals(listOf(ManageMyTransactionsListSideEffect.SwitchTab(false, true)), effects)
        val sales = runBlocking { model.getSaleTransactions().first() }
        assertEquals(listOf(trxId to "PURCHASE_REQUESTED"), sales.map { it.transaction.id to it.state.id })
        assertEquals(85, sales.single().transaction.itemPrice)
        assertEquals(emptyList<Any>(), runBlocking { model.getPurchaseTransactions().first() })
    }
}
