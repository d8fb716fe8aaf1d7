/*
 * Runs an offer and its refusal against the stub through the two screens' models, with no
 * fragment: each model's side effects are collected by a forever observer and each wait moves the
 * main looper's clock. One payment repository serves both models, and the parties switch the
 * signed-in side from seller to buyer between them. The offer model must load the transaction
 * first, so its base price is awaited before the new price and the click are sent.
 */
package it.subito.transactions.impl.actions.selleroffer

import app.event.OneShotValue
import app.transactions.mapping.TransactionExceptionMapper
import feature.toggles.NoOpToggleProvider
import it.subito.resources.impl.AppResourcesProvider
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.transactions.impl.TrxParties
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseEffect
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseModelImpl
import it.subito.transactions.impl.actions.buyersalerefuse.BuyerSaleRefuseViewIntent
import it.subito.transactions.impl.actions.selleroffer.offer.ElreVikIntent
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferEffect
import it.subito.transactions.impl.actions.selleroffer.offer.SellerOfferModelImpl
import it.subito.transactions.impl.common.repositories.MappingPaymentRepository
import it.subito.transactions.impl.common.usecase.GetTransactionUseCaseImpl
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
import transactions.toggles.TransactionsPurchasePriceRangeToggle

/**
 * The seller's offer: the seller offers the ad to the buyer who opened a transaction,
 * through the offer screen's model and the transaction repository; the stub's transaction then
 * waits for the buyer, who refuses the offer through the sale refusal screen's model. Both screens
 * wait 500 ms before acting, so each wait round moves the main looper's clock.
 */
@RunWith(RobolectricTestRunner::class)
class SellerOfferTest {

    /**
     * The same application backs the signed-in device and both models' resource providers.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val device = SignedInDevice(context)

    @After
    fun stop() = device.close()

    private fun waitMoving(condition: () -> Boolean) =
        waitUntil { ShadowLooper.idleMainLooper(100, MILLISECONDS); condition() }

    @Test
    fun theSellerOffersAndTheBuyerRefuses() {
        val parties = TrxParties(device)
        val trxId = parties.open()
        // The offer is the seller's action, so the seller signs in before the model is built.
        parties.seller()
        val repository = MappingPaymentRepository(TransactionExceptionMapper(), parties.api)
        val offer = SellerOfferModelImpl(
            parties.integration("seller_offer", trxId),
            DefaultDispatcherProvider(),
            AppResourcesProvider(context),
            GetTransactionUseCaseImpl(TransactionExceptionMapper(), parties.api),
            TransactionsPurchasePriceRangeToggle(NoOpToggleProvider, NoOpToggleProvider),
            repository,
            parties.tracker,
        )
        val offerEffects = mutableListOf<SellerOfferEffect>()
        offer.sideEffectLiveData.observeForever { offerEffects += it.consume()!! }
        // onCreate starts loading the transaction; the wait ends once the stub's price of 90
        // reaches the view state.
        offer.onCreate()
        waitMoving { offer.viewState.basePrice == 90 }

        // The new price goes in before the click, so the click sends 8000.
        offer.viewIntentObserver.onChanged(OneShotValue(ElreVikIntent.OnPriceChanged(8000)))
        offer.viewIntentObserver.onChanged(OneShotValue(ElreVikIntent.OnButtonClick))
        waitMoving { offerEffects.isNotEmpty() }

        // Exactly one navigate-back effect, and the stub's transaction now waits for the buyer.
        assertEquals(listOf(SellerOfferEffect.SellerOfferNavigateBack.instance), offerEffects)
        assertEquals("PURCHASE_REQUESTED", parties.state(trxId))

        // The buyer signs in; the refusal model reuses the same repository.
        parties.buyer()
        val refuse = BuyerSaleRefuseModelImpl(
            parties.integration("buyer_sale_refuse", trxId),
            repository,
            AppResourcesProvider(context),
            parties.tracker,
        )
        val refuseEffects = mutableListOf<BuyerSaleRefuseEffect>()
        refuse.sideEffectLiveData.observeForever { refuseEffects += it.consume()!! }
        refuse.onCreate()
        refuse.viewIntentObserver.onChanged(OneShotValue(BuyerSaleRefuseViewIntent.OnButtonClick))
        waitMoving { refuseEffects.isNotEmpty() }

        // Exactly one close effect, and the stub's purchase is refused.
        assertEquals(listOf(BuyerSaleRefuseEffect.Close), refuseEffects)
        assertEquals("PURCHASE_REFUSED", parties.state(trxId))
    }
}
