/*
 * Dagger factory that builds a new PayoutUserFormModelImpl on every get(). It reads each
 * dependency from its provider at that moment and adds a fresh ThrottlerImpl, so no throttler is
 * shared between models.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.userform;

import app.billing.BillingInfoRepository;
import app.integration.IntegrationState;
import it.subito.thread.impl.CoroutineHelperFactory;
import it.subito.thread.impl.ThrottlerImpl;
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutUserFormMode;
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint;
import payment.TransactionLoader;
import app.providers4.PayoutEntryPointProvider;
import app.providers4.PayoutModeProvider;
import app.tracking.event.Tracker2;
import transactions.PayoutService;

public final class PayoutUserFormModelFactory implements dagger.internal.Factory {
    /**
     * Providers are held rather than their values, so each get() receives whatever instance the
     * provider returns at that time.
     */
    private final javax.inject.Provider payoutServiceProvider;
    private final dagger.internal.Provider billingInfoRepositoryProvider;
    private final javax.inject.Provider transactionLoaderProvider;
    private final PayoutEntryPointProvider entryPointProvider;
    private final PayoutModeProvider modeProvider;
    private final dagger.internal.Provider trackerProvider;
    private final javax.inject.Provider integrationStateProvider;

    /**
     * Arguments are stored by position, not by their names: the third feeds the transaction loader
     * and the seventh feeds the integration state.
     */
    public PayoutUserFormModelFactory(javax.inject.Provider payoutServiceFactory, dagger.internal.Provider billingInfoProvider, javax.inject.Provider modelFactory, PayoutEntryPointProvider payoutEntryPointProvider, PayoutModeProvider payoutModeProvider, dagger.internal.Provider trackingProvider, javax.inject.Provider serviceFactory, CoroutineHelperFactory coroutineHelperFactory) {
        this.payoutServiceProvider = payoutServiceFactory;
        this.billingInfoRepositoryProvider = billingInfoProvider;
        this.transactionLoaderProvider = modelFactory;
        this.entryPointProvider = payoutEntryPointProvider;
        this.modeProvider = payoutModeProvider;
        this.trackerProvider = trackingProvider;
        this.integrationStateProvider = serviceFactory;
    }

    @Override
    public final Object get() {
        // Each raw provider result is cast to the constructor's parameter type, so a provider that
        // yields another type fails here with ClassCastException. The argument order must match
        // PayoutUserFormModelImpl's constructor.
        return new PayoutUserFormModelImpl((PayoutService) this.payoutServiceProvider.get(), (BillingInfoRepository) this.billingInfoRepositoryProvider.get(), (TransactionLoader) this.transactionLoaderProvider.get(), (KYCPayoutEntryPoint) this.entryPointProvider.get(), (PayoutUserFormMode) this.modeProvider.get(), (Tracker2) this.trackerProvider.get(), (IntegrationState) this.integrationStateProvider.get(), new ThrottlerImpl());
    }
}
