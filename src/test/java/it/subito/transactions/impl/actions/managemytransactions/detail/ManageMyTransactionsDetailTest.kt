package it.subito.transactions.impl.actions.managemytransactions.detail

import app.core.Either
import app.event.OneShotValue
import app.integration.parseIntegrationUrl
import app.shipping.DownloadShippingLabelUseCase
import app.text.formatPrice
import app.transactions.mapping.TransactionExceptionMapper
import feature.toggles.NoOpToggleProvider
import it.subito.assistant.impl.router.AssistantRouterImpl
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.transactions.api.IntegrationAction
import it.subito.transactions.api.IntegrationEntryPoint
import it.subito.transactions.api.common.domain.TrxState
import it.subito.transactions.api.common.exceptions.TransactionException
import it.subito.transactions.impl.TrxActivity
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationModelImpl
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationViewIntent
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import it.subito.transactions.impl.common.repositories.PaymentRepositoryImpl
import it.subito.transactions.impl.common.repositories.TransactionRepositoryImpl2
import it.subito.transactions.impl.common.routers.TransactionsRouterImpl
import it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.networking.PaymentApi
import stubs.server.SignedInDevice
import stubs.server.remoteConfig
import stubs.server.waitUntil
import transactions.TransactionAddressService
import transactions.toggles.ManageTransactionsConfigToggle
import transactions.toggles.TransactionsHelpToggle

/**
 * Job 42 (a transaction's detail): the buyer opens the detail of a requested purchase as the
 * transactions screen routes it (by the transaction's type and id), sees its state, the ad and the
 * price from the stub gateway and the one action the buyer's role allows; the action opens the
 * transactions screen on its step, which runs it against the stub's state machine.
 */
@RunWith(RobolectricTestRunner::class)
class ManageMyTransactionsDetailTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    /** The gateway knows no pickup point of the transaction (the model's only call on it). */
    private val noPickupPoint = object : TransactionAddressService by unexpected() {
        override suspend fun getAddress(transactionId: String) = Either.Left(TransactionException.PickupInfoNotFound)
    }

    private fun unexpected() = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(TransactionAddressService::class.java),
        InvocationHandler { _, method, _ -> error("${method.name} not expected") },
    ) as TransactionAddressService

    @After
    fun stop() = device.close()

    @Test
    fun theBuyerCancelsTheRequestFromItsDetail() {
        val parties = TrxParties(device)
        val trxId = parties.open()
        parties.act(trxId, "request_purchase", """{"item_price":85}""")
        val context = RuntimeEnvironment.getApplication()
        val mapper = TransactionExceptionMapper()
        val model = ManageMyTransactionsDetailModelImpl(
            GetTransactionUseCaseImpl(mapper, parties.api),
            TransactionRepositoryImpl2(mapper, parties.api),
            noPickupPoint,
            PaymentRepositoryImpl(device.retrofit.create(PaymentApi::class.java), mapper),
            DownloadShippingLabelUseCase { error("no label to download") },
            DefaultDispatcherProvider(),
            parties.tracker,
            parties.integration("manage_my_transactions", trxId),
            null,
            true,
            IntegrationEntryPoint.OUTSIDE_MESSAGING,
            AppResourcesProvider(context),
            ManageTransactionsConfigToggle(NoOpToggleProvider, remoteConfig("""{"dynamic_actions_enabled":true}""")),
            TransactionsRouterImpl(context),
            TransactionsHelpToggle(NoOpToggleProvider, NoOpToggleProvider),
            AssistantRouterImpl(context),
        )
        val effects = mutableListOf<ManageMyTransactionsDetailEffect>()
        model.sideEffectLiveData.observeForever { effects += it.consume()!! }

        model.onCreate()
        waitUntil { !model.viewState.showLoader }

        val state = model.viewState
        assertEquals(TrxState.Named("PURCHASE_REQUESTED"), state.trxData!!.state)
        val info = state.widgets.filterIsInstance<DetailWidget.InfoWidget>().single()
        assertEquals(listOf("Purchase requested", "Bike", formatPrice(85, "GRATIS")), listOf(info.badgeText, info.adTitle, info.price))
        assertEquals(listOf("Cancel"), state.actions.map { it.label })

        model.viewIntentObserver.onChanged(OneShotValue(ManageMyTransactionsDetailViewIntent.OnActionButtonClick(state.actions.single())))
        val intent = (effects.single() as ManageMyTransactionsDetailEffect.NavigateToTransaction).intent
        assertEquals(TrxActivity::class.java.name, intent.component!!.className)
        val step = intent.getStringExtra("INTEGRATION_FLOW_URL")!!.parseIntegrationUrl()
        assertEquals(listOf(IntegrationAction.BUYER_PURCHASE_CANCEL, trxId), listOf(step.integrationAction, step.name))

        val cancellation = BuyerPurchaseCancellationModelImpl(MappingPaymentRepository(mapper, parties.api), parties.tracker, step)
        cancellation.viewIntentObserver.onChanged(OneShotValue(BuyerPurchaseCancellationViewIntent.CancelPurchaseRequestButtonClicked))
        waitUntil { parties.state(trxId) == "CANCELED" }
    }
}
