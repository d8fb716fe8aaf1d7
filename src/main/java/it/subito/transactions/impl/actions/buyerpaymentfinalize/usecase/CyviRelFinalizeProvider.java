/*
 * Assembles a CyviRelFinalizeActionImpl from five collaborators, each fetched from its own
 * injected provider. The constructor only stores the providers; nothing is resolved until get()
 * runs. get() queries the providers in a fixed order, casts each result to the concrete type the
 * action needs, and passes them in constructor order.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize.usecase;

import address.Provider;
import app.address.Provider3;
import app.billing.BillingInfoRepository;
import app.complaint.ProviderFactory;
import app.factories.PaymentCoordinatorProvider;
import app.factory2.ServiceFactory;
import app.integration.IntegrationState;
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase;
import app.toggles.savedsearches.SavedSearchesToggleFactory;
import transactions.PayoutService;
import transactions.TransactionAddressService;

/**
 * Builds a new CyviRelFinalizeActionImpl on every get(), pulling each dependency from its own
 * provider at that moment.
 */
public final class CyviRelFinalizeProvider implements Provider {
    /**
     * Supplies the TransactionAddressService; get() casts whatever this provider returns to that
     * type.
     */
    private final ProviderFactory paymentProvider;
    /**
     * Supplies the BillingInfoRepository.
     */
    private final Provider3 bankDataProvider;
    /**
     * Supplies the PayoutService.
     */
    private final SavedSearchesToggleFactory itemProvider;
    /**
     * Supplies the GetTransactionUseCase.
     */
    private final ServiceFactory commonUseCaseProvider;
    /**
     * Supplies the IntegrationState.
     */
    private final PaymentCoordinatorProvider cartProvider;

    /**
     * No provider is called here and none is checked for null; a null provider surfaces only
     * later, as a NullPointerException inside get().
     */
    public CyviRelFinalizeProvider(ProviderFactory paymentProvider, Provider3 bankDataProvider, SavedSearchesToggleFactory itemProvider, ServiceFactory commonUseCaseProvider, PaymentCoordinatorProvider cartProvider) {
        this.paymentProvider = paymentProvider;
        this.bankDataProvider = bankDataProvider;
        this.itemProvider = itemProvider;
        this.commonUseCaseProvider = commonUseCaseProvider;
        this.cartProvider = cartProvider;
    }

    @Override
    public final Object get() {
        // If a provider returns an object of another type, the cast throws ClassCastException and
        // the providers after it are never queried.
        TransactionAddressService transactionAddressService = (TransactionAddressService) paymentProvider.get();
        BillingInfoRepository billingInfoRepository = (BillingInfoRepository) bankDataProvider.get();
        PayoutService payoutService = (PayoutService) itemProvider.get();
        GetTransactionUseCase getTransactionUseCase = (GetTransactionUseCase) commonUseCaseProvider.get();
        IntegrationState integrationState = (IntegrationState) cartProvider.get();
        // Argument order must follow the CyviRelFinalizeActionImpl constructor. Several types
        // differ, but a reorder is only caught where two adjacent types clash.
        return new CyviRelFinalizeActionImpl(transactionAddressService, billingInfoRepository, payoutService, getTransactionUseCase, integrationState);
    }
}
