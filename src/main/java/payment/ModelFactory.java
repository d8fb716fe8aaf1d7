/*
 * Builds one of four objects on each get call, chosen by kind. Each object combines one value from
 * provider with one from fallbackProvider. Kind 0 gives a ProTrxPaymentChecker, 1 an
 * AdInImageInteractorImpl, 2 a MessagingDataSourceImpl and any other kind a
 * ManageMyTransactionsListModelImpl. Each call creates a new instance from fresh get results.
 */
package payment;

import app.address.Provider2;
import app.address.Provider3;
import app.toggles.savedsearches.SavedSearchesToggleFactory;
import session.credentials.SessionState;
import transactions.PayoutService;
import transactions.toggles.ProTrxEnabledToggle;
import transactions.toggles.ProTrxEnabledToggleFactory;
import app.util2.Supplier;
import app.tracking.event.Tracker2;
import app.home.advbottom.AdvBottomProvider;
import di.providers2.ProviderModule;
import it.subito.adin.impl.core.imageuploader.AdInImageDataSource;
import it.subito.adin.impl.core.imageuploader.AdInImageInteractorImpl;
import it.subito.adin.impl.core.imageuploader.ImageDataSourceProvider;
import com.fenlelia.messaging.core.common.MessagingObjectLocator;
import it.subito.messaging.impl.conversation.MessagingDataSourceImpl;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.actions.managemytransactions.list.ManageMyTransactionsListModelImpl;
import it.subito.transactions.impl.common.usecase.IsBuyerUseCase;

public final class ModelFactory implements Provider2 {
    private final Provider2 fallbackProvider;
    /**
     * 0, 1 and 2 pick specific builds, and any other value builds the transactions list model.
     */
    public final int kind;
    private final Supplier provider;

    /**
     * The second argument is kept as fallbackProvider whatever its runtime type. Each kind later
     * casts both sources to specific provider types, so a mismatch fails with ClassCastException
     * only when get runs.
     */
    public ModelFactory(int kind, Provider2 sessionState, Supplier supplier) {
        this.kind = kind;
        this.provider = supplier;
        this.fallbackProvider = sessionState;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // Kind 0 needs provider to be a SavedSearchesToggleFactory and fallbackProvider a
                // ProTrxEnabledToggleFactory.
                PayoutService payoutService = (PayoutService) ((SavedSearchesToggleFactory) provider).get();

                ProTrxEnabledToggle proTrxEnabledToggle = (ProTrxEnabledToggle) ((ProTrxEnabledToggleFactory) fallbackProvider).get();

                return new ProTrxPaymentChecker(payoutService, proTrxEnabledToggle);
            case 1:
                // Kinds 1 and 2 use provider through Supplier without a cast and cast only its
                // result.
                SessionState sessionState = (SessionState) this.provider.get();

                AdInImageDataSource adInImageDataSource = (AdInImageDataSource) ((ImageDataSourceProvider) fallbackProvider).get();

                return new AdInImageInteractorImpl(sessionState, adInImageDataSource);
            case 2:
                MessagingObjectLocator messagingObjectLocator = (MessagingObjectLocator) this.provider.get();

                DispatcherProvider dispatcherProvider = (DispatcherProvider) ((AdvBottomProvider) fallbackProvider).get();

                return new MessagingDataSourceImpl(messagingObjectLocator, dispatcherProvider);
            default:
                // The default branch needs provider to be a Provider3 and fallbackProvider a
                // ProviderModule.
                Tracker2 tracker2 = (Tracker2) ((Provider3) provider).get();

                IsBuyerUseCase isBuyerUseCase = (IsBuyerUseCase) ((ProviderModule) fallbackProvider).get();

                return new ManageMyTransactionsListModelImpl(tracker2, isBuyerUseCase);
        }
    }
}
