/*
 * Builds one of two unrelated models on demand: variant 0 yields a MultipleSelectionModelImpl for
 * the filter sheet, variant 1 a SellerKYCStepOneModelImpl for a transaction step. Each constructor
 * fixes the variant and stores its providers in the same ten shared slots. On every call, get()
 * reads every slot of the chosen variant, casts each value to the type the model's constructor
 * takes, and returns a new model. No slot is read before get().
 */
package it.subito.selvora.impl.bottomsheet.multiple;

import app.arguments.ArgumentProvider;
import app.arguments.ExtraProvider;
import app.error2.NetworkFilterSource;
import app.factories.SelvoRaArgsProvider;
import app.factories.SelectedValuesProvider;
import app.factories.TransactionArgsProvider;
import app.factories.UriArgProvider;
import app.integration.IntegrationState;
import resources.ResourcesProvider;
import app.search2.ControlState;
import app.tracking.event.Tracker2;
import ad.toggles.InfoLinksToggle;
import feature.toggles.HoustonTracker;
import it.subito.thread.impl.CoroutineHelperFactory;
import it.subito.thread.impl.ThrottlerImpl;
import it.subito.transactions.impl.actions.sellershowpurchase.stepone.SellerKYCStepOneModelImpl;
import it.subito.transactions.impl.common.usecase.GetTransactionUseCase;
import it.subito.transactions.impl.hyperwallet.HyperwalletProxy;
import payment.TransactionLoader;
import search.SearchMode;
import transactions.PayoutService;
import transactions.TransactionAddressService;
import transactions.TransactionRemoteService;

import java.util.List;

import javax.inject.Provider;

public final class MultipleSelectionProvider implements Provider {
    // Selects which model get() builds: 0 for the filter selection, otherwise the seller KYC step.
    public final int variant;
    /**
     * Both constructors fill these ten slots with different providers, so what a slot yields
     * depends on variant, not on its name; e.g. settingsProvider gives a ControlState in variant 0
     * and a HyperwalletProxy in variant 1.
     */
    private final Provider titleProvider;
    private final Provider subtitleProvider;
    private final Provider filterProvider;
    private final Provider countProvider;
    private final Provider settingsProvider;
    private final Provider optionsProvider;
    private final Provider searchProvider;
    private final Provider sortProvider;
    private final Provider tagProvider;
    private final Provider themeProvider;

    /**
     * Variant 0 constructor. Slots are not filled in argument order: the fifth argument goes to
     * optionsProvider and the ninth to settingsProvider, which get() reads as the selected-values
     * List and the ControlState.
     */
    public MultipleSelectionProvider(TransactionArgsProvider transactionArgsProvider, SelvoRaArgsProvider selvoRaArgsProvider, ArgumentProvider argumentProvider, ExtraProvider extraProvider, SelectedValuesProvider selectedValuesProvider, UriArgProvider uriArgProvider, Provider providerFactory, Provider subscriptionProvider, Provider provider3, Provider provider32) {
        this.variant = 0;
        this.titleProvider = transactionArgsProvider;
        this.subtitleProvider = selvoRaArgsProvider;
        this.filterProvider = argumentProvider;
        this.countProvider = extraProvider;
        this.optionsProvider = selectedValuesProvider;
        this.searchProvider = uriArgProvider;
        this.sortProvider = providerFactory;
        this.tagProvider = subscriptionProvider;
        this.settingsProvider = provider3;
        this.themeProvider = provider32;
    }

    /**
     * Variant 1 constructor. The fifth argument becomes settingsProvider and must yield a
     * HyperwalletProxy; the sixth becomes optionsProvider and must yield an IntegrationState, as
     * get() casts them.
     */
    public MultipleSelectionProvider(Provider serviceProvider1, Provider providerFactory, Provider serviceFactory2, Provider modelFactory3, Provider provider34, Provider activityDataProvider, Provider appServiceProvider6, Provider savedSearchesToggleFactory7, Provider autocompleteModel8, Provider provider39, CoroutineHelperFactory coroutineHelperFactory10) {
        this.variant = 1;
        this.titleProvider = serviceProvider1;
        this.subtitleProvider = providerFactory;
        this.filterProvider = serviceFactory2;
        this.countProvider = modelFactory3;
        this.settingsProvider = provider34;
        this.optionsProvider = activityDataProvider;
        this.searchProvider = appServiceProvider6;
        this.sortProvider = savedSearchesToggleFactory7;
        this.tagProvider = autocompleteModel8;
        this.themeProvider = provider39;
    }

    @Override
    public final Object get() {
        // Only the constructors set variant, to 0 or 1, so the default branch serves exactly
        // variant 1.
        switch (this.variant) {
            case 0: {
                // The casts back to concrete provider types match what the first constructor
                // stored, so they hold for any variant-0 instance. The values those providers
                // return are then cast to String, SearchMode and so on, throwing
                // ClassCastException on a mismatch.
                String str = (String) ((TransactionArgsProvider) this.titleProvider).get();
                String str2 = (String) ((SelvoRaArgsProvider) this.subtitleProvider).get();

                SearchMode searchMode = (SearchMode) ((ArgumentProvider) this.filterProvider).get();
                // Unboxing throws NullPointerException if the provider yields null instead of a
                // Boolean.
                boolean booleanValue = ((Boolean) ((ExtraProvider) this.countProvider).get()).booleanValue();
                List list = (List) ((SelectedValuesProvider) this.optionsProvider).get();
                String str3 = (String) ((UriArgProvider) this.searchProvider).get();
                NetworkFilterSource networkFilterSource = (NetworkFilterSource) this.sortProvider.get();
                HoustonTracker houstonTracker = (HoustonTracker) this.tagProvider.get();

                ControlState controlState = (ControlState) this.settingsProvider.get();
                Tracker2 tracker2 = (Tracker2) this.themeProvider.get();

                // Argument positions must match MultipleSelectionModelImpl's constructor; three of
                // them are Strings, so a swap would still compile.
                return new MultipleSelectionModelImpl(str, str2, searchMode, booleanValue, list, str3, networkFilterSource, houstonTracker, controlState, tracker2);
            }
            default: {
                // Variant 1 reads through the plain Provider interface; each cast throws
                // ClassCastException if an injected provider yields another type.
                TransactionRemoteService transactionRemoteService = (TransactionRemoteService) this.titleProvider.get();
                TransactionAddressService transactionAddressService = (TransactionAddressService) this.subtitleProvider.get();

                GetTransactionUseCase getTransactionUseCase = (GetTransactionUseCase) this.filterProvider.get();
                TransactionLoader transactionLoader = (TransactionLoader) this.countProvider.get();
                HyperwalletProxy hyperwalletProxy = (HyperwalletProxy) this.settingsProvider.get();

                IntegrationState integrationState = (IntegrationState) this.optionsProvider.get();
                ResourcesProvider resourcesProvider = (ResourcesProvider) this.searchProvider.get();
                PayoutService payoutService = (PayoutService) this.sortProvider.get();

                InfoLinksToggle infoLinksToggle = (InfoLinksToggle) this.tagProvider.get();
                Tracker2 tracker2 = (Tracker2) this.themeProvider.get();

                // Created here rather than injected, so each model from a separate get() call gets
                // its own ThrottlerImpl.
                ThrottlerImpl throttlerImpl = new ThrottlerImpl();

                return new SellerKYCStepOneModelImpl(transactionRemoteService, transactionAddressService, getTransactionUseCase, transactionLoader, hyperwalletProxy, integrationState, resourcesProvider, payoutService, infoLinksToggle, tracker2, throttlerImpl);
            }
        }
    }
}
