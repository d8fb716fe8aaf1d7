/*
 * Dependency provider that builds a new BankAccountFormModelImpl on each get call, pulling its
 * eight constructor arguments from eight injected Providers at that moment. Nothing is cached
 * here, so whether values are shared between models depends on the providers passed in.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount;

import app.address.Provider2;
import javax.inject.Provider;
import app.integration.IntegrationState;
import app.messages.MessageDisplay;
import app.tracking.event.Tracker2;
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint;
import transactions.PayoutService;
import it.subito.transactions.impl.hyperwallet.HyperwalletProxy;

public final class BankAccountFormModelProvider implements Provider2 {
    /**
     * Providers are held as wildcards and their results are cast in get. A provider yielding the
     * wrong type therefore fails there with ClassCastException, not when this object is built.
     */
    private final Provider<?> entryPointProvider;
    private final Provider<?> holderNameProvider;
    private final Provider<?> ibanProvider;
    private final Provider<?> hyperwalletProvider;
    private final Provider<?> userProvider;
    private final Provider<?> configProvider;
    private final Provider<?> featureFlagsProvider;
    private final Provider<?> trackerProvider;

    public BankAccountFormModelProvider(Provider<?> entryPointProvider, Provider<?> holderNameProvider, Provider<?> ibanProvider, Provider<?> hyperwalletProvider, Provider<?> userProvider, Provider<?> configProvider, Provider<?> featureFlagsProvider, Provider<?> trackerProvider) {
        this.entryPointProvider = entryPointProvider;
        this.holderNameProvider = holderNameProvider;
        this.ibanProvider = ibanProvider;
        this.hyperwalletProvider = hyperwalletProvider;
        this.userProvider = userProvider;
        this.configProvider = configProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        KYCPayoutEntryPoint entryPoint = (KYCPayoutEntryPoint) this.entryPointProvider.get();
        String holderName = (String) this.holderNameProvider.get();
        String iban = (String) this.ibanProvider.get();
        HyperwalletProxy hyperwalletProxy = (HyperwalletProxy) this.hyperwalletProvider.get();
        // userProvider supplies the PayoutService, configProvider the MessageDisplay,
        // featureFlagsProvider the Tracker2 and trackerProvider the IntegrationState.
        PayoutService payoutService = (PayoutService) this.userProvider.get();
        MessageDisplay messageDisplay = (MessageDisplay) this.configProvider.get();
        Tracker2 tracker = (Tracker2) this.featureFlagsProvider.get();
        IntegrationState integrationState = (IntegrationState) this.trackerProvider.get();
        // Arguments reach the constructor in the order they were read. A null from any provider
        // survives its cast and is passed on as is.
        return new BankAccountFormModelImpl(entryPoint, holderName, iban, hyperwalletProxy, payoutService, messageDisplay, tracker, integrationState);
    }
}
