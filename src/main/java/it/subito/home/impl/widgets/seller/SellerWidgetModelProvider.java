package it.subito.home.impl.widgets.seller;

import app.home.advbottom.AdvBottomProvider;
import app.complaint.ProviderFactory;
import session.credentials.CredentialsHandler;
import session.credentials.CredentialsStore;
import app.mellatec.provider.RepositoryFactory;
import it.subito.common.ui.widget.ComponentProvider;
import toggles.home.SellerWidgetToggle;
import app.integration.IntegrationState;
import it.subito.login.impl.repository.LoginRepository;
import it.subito.login.impl.repository.LoginRepositoryProvider;
import it.subito.login.impl.repository.ReloginUseCaseImpl;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl;
import app.login.navigation.UrlRouter;
import transactions.PaymentService;
import app.providers4.PayoutEntryPointProvider;
import app.address.Provider2;
import app.address.Provider3;
import app.providers7.AppServiceProvider;
import social.FacebookTokenFetcher;
import app.toggle.NightModeProvider;
import app.tracking.event.Tracker2;
import transactions.toggles.ComplaintProvider;
import app.util2.Supplier;

/**
 * One provider class serves three object graphs. Which constructor ran fixes kind, and kind picks
 * what get() builds.
 */
public final class SellerWidgetModelProvider implements Provider2 {
    public final int kind;
    private final Provider2 primaryProvider;
    private final Provider2 threadProvider;
    private final Supplier secondaryProvider;
    private final Provider3 sourceProvider;

    public SellerWidgetModelProvider(
            LoginRepositoryProvider loginRepositoryProvider,
            Supplier credentialsStoreLoaderProvider,
            RepositoryFactory credentialsHandlerProvider,
            ProviderFactory facebookTokenFetcher
    ) {
        // Kind 1 builds ReloginUseCaseImpl. The fields hold the login repository, credentials and
        // Facebook token providers that the kind-1 branch casts back.
        this.kind = 1;
        this.primaryProvider = loginRepositoryProvider;
        this.secondaryProvider = credentialsStoreLoaderProvider;
        this.threadProvider = credentialsHandlerProvider;
        this.sourceProvider = facebookTokenFetcher;
    }

    public SellerWidgetModelProvider(
            AdvBottomProvider advbottomProvider,
            PayoutEntryPointProvider payoutEntryPointProvider,
            ComplaintProvider complaintProvider,
            Provider3 paymentServiceProvider
    ) {
        this.kind = 2;
        // Assignments here do not follow parameter order. The default branch expects
        // threadProvider to be the AdvBottomProvider and primaryProvider the
        // PayoutEntryPointProvider.
        this.threadProvider = advbottomProvider;
        this.primaryProvider = payoutEntryPointProvider;
        this.secondaryProvider = complaintProvider;
        this.sourceProvider = paymentServiceProvider;
    }

    public SellerWidgetModelProvider(
            ComponentProvider urlRouterProvider,
            AdvBottomProvider dispatcherProviderProvider,
            Supplier sellerWidgetToggleProvider,
            AppServiceProvider nightModeProvider
    ) {
        // Kind 0 builds SellerWidgetModelImpl.
        this.kind = 0;
        this.primaryProvider = urlRouterProvider;
        this.threadProvider = dispatcherProviderProvider;
        this.secondaryProvider = sellerWidgetToggleProvider;
        this.sourceProvider = nightModeProvider;
    }

    @Override
    public final Object get() {
        // Every call resolves all four providers again and returns a new instance. Each branch's
        // casts must match the types its constructor stored, or get() throws ClassCastException.
        switch (this.kind) {
            case 0:
                UrlRouter urlRouterProvider = (UrlRouter) ((ComponentProvider) this.primaryProvider).get();
                DispatcherProvider dispatcherProviderProvider = (DispatcherProvider) ((AdvBottomProvider) this.threadProvider).get();
                SellerWidgetToggle sellerWidgetToggleProvider = (SellerWidgetToggle) this.secondaryProvider.get();
                NightModeProvider nightModeProvider = (NightModeProvider) ((AppServiceProvider) this.sourceProvider).get();
                return new SellerWidgetModelImpl(urlRouterProvider, dispatcherProviderProvider, sellerWidgetToggleProvider, nightModeProvider);
            case 1:
                LoginRepository loginRepositoryProvider = (LoginRepository) ((LoginRepositoryProvider) this.primaryProvider).get();
                CredentialsHandler credentialsStoreLoaderProvider = (CredentialsHandler) this.secondaryProvider.get();
                CredentialsStore credentialsHandlerProvider = (CredentialsStore) ((RepositoryFactory) this.threadProvider).get();
                FacebookTokenFetcher facebookTokenFetcher = (FacebookTokenFetcher) ((ProviderFactory) this.sourceProvider).get();
                return new ReloginUseCaseImpl(loginRepositoryProvider, credentialsStoreLoaderProvider, credentialsHandlerProvider, facebookTokenFetcher);
            // Reached by kind 2 and by any unknown kind. Providers resolve as thread, primary,
            // secondary, source, and are passed on in a different argument order.
            default:
                DispatcherProvider advbottomProvider = (DispatcherProvider) ((AdvBottomProvider) this.threadProvider).get();
                IntegrationState payoutEntryPointProvider = (IntegrationState) ((PayoutEntryPointProvider) this.primaryProvider).get();
                PaymentService complaintProvider = (PaymentService) ((ComplaintProvider) this.secondaryProvider).get();
                Tracker2 paymentServiceProvider = (Tracker2) this.sourceProvider.get();
                return new BuyerItemReturnModelImpl(payoutEntryPointProvider, paymentServiceProvider, advbottomProvider, complaintProvider);
        }
    }
}
