package it.subito.transactions.impl.actions.shortrequestpurchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.transactions.mapping.TransactionExceptionMapper
import app.transactions.model.CheckoutFlow
import feature.toggles.BooleanRemoteToggleProvider
import feature.toggles.ToggleKey
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.thread.impl.ThrottlerImpl
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.payment.PricesData
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl
import it.subito.transactions.impl.payment.domain.BasePrice
import java.util.concurrent.TimeUnit.MILLISECONDS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import payment.networking.PaymentApi
import stubs.server.SignedInDevice
import stubs.server.waitUntil
import transactions.toggles.TransactionsVoucherEnabledToggle

/**
 * Job 35 (the buyer's purchase request): on a transaction the buyer opened on an ad, the request
 * screen's presenter loads the prices from the gateway, and the buyer's send asks the seller to
 * buy at the item's price: the stub's transaction moves from CREATED to PURCHASE_REQUESTED.
 */
@RunWith(RobolectricTestRunner::class)
class BuyerPurchaseRequestTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    @After
    fun stop() = device.close()

    @Test
    fun theBuyerRequestsThePurchaseAtTheItemsPrice() {
        val parties = TrxParties(device)
        val trxId = parties.open()
        val calls = mutableListOf<String>()
        val view = object : ShortRequestPurchaseView {
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.STARTED }
            override fun close() {}
            override fun navigateToAddress() {}
            override fun openPayment() {}
            override fun openTerms() {}
            override fun resetForm() {}
            override fun showActionDetails(action: IntegrationAction) {}
            override fun showErrorMessage(messageRes: Int) { calls += "error" }
            override fun showLoading() { calls += "loading" }
            override fun showPaymentDetails(checkoutFlow: CheckoutFlow, action: IntegrationAction, pricesData: PricesData) {
                calls += "prices ${pricesData.total}"
            }
            override fun showPrice(price: BasePrice?) {}
            override fun showSnackbar(message: String) {}
            override fun showSuccess() { calls += "success" }
            override fun showSummary() {}
            override fun setButtonsEnabled(enabled: Boolean) {}
            override fun setLoading(loading: Boolean) {}
            override fun setSubmitEnabled(enabled: Boolean) {}
        }
        val voucherOff = object : BooleanRemoteToggleProvider {
            override fun getBoolean(attributes: Map<String, Any>, key: ToggleKey, default: Boolean) = false
        }
        val presenter = BuyerPurchaseRequestPresenter(
            view,
            DefaultDispatcherProvider(),
            PaymentRepositoryImpl(device.retrofit.create(PaymentApi::class.java), TransactionExceptionMapper()),
            MappingPaymentRepository(TransactionExceptionMapper(), parties.api),
            parties.tracker,
            IntegrationEntryPoint.OUTSIDE_MESSAGING,
            null,
            TransactionsVoucherEnabledToggle(voucherOff),
            AppResourcesProvider(RuntimeEnvironment.getApplication()),
            GetTransactionUseCaseImpl(TransactionExceptionMapper(), parties.api),
            parties.integration("request_purchase", trxId),
            ThrottlerImpl(),
        )

        presenter.updateState(null)
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); calls.isNotEmpty() }
        assertEquals(listOf("prices 90"), calls)
        assertEquals("CREATED", parties.state(trxId))

        presenter.sendButtonClicked()
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); calls.size == 3 }
        assertEquals(listOf("prices 90", "loading", "success"), calls)
        assertEquals("PURCHASE_REQUESTED", parties.state(trxId))
        assertEquals("90", parties.field(parties.call(parties.instance(trxId)), "item_price"))
    }
}
