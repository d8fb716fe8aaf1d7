/*
 * Builds one of three objects on demand, chosen by which constructor created the instance. Each
 * constructor stores a fixed kind and four dependency providers, and get() reads kind to decide
 * which providers to resolve and which class to construct. Kind 0 yields a SellerWidgetModelImpl,
 * kind 1 a ReloginUseCaseImpl and kind 2 a BuyerItemReturnModelImpl. Every get() call resolves all
 * four providers again and returns a new object, so nothing is cached here.
 */
package it.subito.home.impl.widgets.seller;

import javax.inject.Provider;

import session.credentials.CredentialsHandler;
import session.credentials.CredentialsStore;
import toggles.home.SellerWidgetToggle;
import app.integration.IntegrationState;
import it.subito.login.impl.repository.LoginRepository;
import it.subito.login.impl.repository.ReloginUseCaseImpl;
import it.subito.thread.api.DispatcherProvider;
import it.subito.transactions.impl.actions.buyerreturn.BuyerItemReturnModelImpl;
import app.login.navigation.UrlRouter;
import transactions.PaymentService;
import app.address.Provider2;
import app.address.Provider3;
import app.sociallogin.api.FacebookTokenFetcher;
import app.toggle.NightModeProvider;
import app.tracking.event.Tracker2;
import app.util2.Supplier;

public final class SellerWidgetModelProvider implements Provider2 {
    /**
     * Set once per constructor (1, 2 or 0) and never changed afterwards; get() switches on it, so
     * it must agree with how that constructor filled the four provider fields.
     */
    public final int kind;
    private final Provider<?> primaryProvider;
    private final Provider<?> threadProvider;
    private final Provider<?> secondaryProvider;
    private final Provider<?> sourceProvider;

    public SellerWidgetModelProvider(
            Provider<?> loginRepositoryProvider,
            Supplier<?> credentialsStoreLoaderProvider,
            Provider<?> credentialsHandlerProvider,
            Provider<?> facebookTokenFetcher
    ) {
        this.kind = 1;
        this.primaryProvider = loginRepositoryProvider;
        // The second parameter lands in secondaryProvider and the third in threadProvider; get()
        // case 1 casts these to CredentialsHandler and CredentialsStore respectively, so arguments
        // must be passed in that order.
        this.secondaryProvider = credentialsStoreLoaderProvider;
        this.threadProvider = credentialsHandlerProvider;
        this.sourceProvider = facebookTokenFetcher;
    }

    public SellerWidgetModelProvider(
            Provider<?> advbottomProvider,
            Provider<?> payoutEntryPointProvider,
            Provider<?> complaintProvider,
            Provider3<?> paymentServiceProvider
    ) {
        this.kind = 2;
        // Field mapping differs from parameter order here: the first argument fills threadProvider
        // and the second fills primaryProvider, and the default branch of get() relies on exactly
        // this layout.
        this.threadProvider = advbottomProvider;
        this.primaryProvider = payoutEntryPointProvider;
        this.secondaryProvider = complaintProvider;
        this.sourceProvider = paymentServiceProvider;
    }

    public SellerWidgetModelProvider(
            Provider<?> urlRouterProvider,
            Provider<?> dispatcherProviderProvider,
            Supplier<?> sellerWidgetToggleProvider,
            Provider<?> nightModeProvider
    ) {
        this.kind = 0;
        this.primaryProvider = urlRouterProvider;
        this.threadProvider = dispatcherProviderProvider;
        this.secondaryProvider = sellerWidgetToggleProvider;
        this.sourceProvider = nightModeProvider;
    }

    @Override
    public final Object get() {
        // Each case casts the resolved objects to fixed types; a provider that yields some other
        // type throws ClassCastException here.
        switch (this.kind) {
            case 0:
                UrlRouter urlRouterProvider = (UrlRouter) this.primaryProvider.get();
                DispatcherProvider dispatcherProviderProvider = (DispatcherProvider) this.threadProvider.get();
                SellerWidgetToggle sellerWidgetToggleProvider = (SellerWidgetToggle) this.secondaryProvider.get();
                NightModeProvider nightModeProvider = (NightModeProvider) this.sourceProvider.get();
                return new SellerWidgetModelImpl(urlRouterProvider, dispatcherProviderProvider, sellerWidgetToggleProvider, nightModeProvider);
            case 1:
                LoginRepository loginRepositoryProvider = (LoginRepository) this.primaryProvider.get();
                CredentialsHandler credentialsStoreLoaderProvider = (CredentialsHandler) this.secondaryProvider.get();
                CredentialsStore credentialsHandlerProvider = (CredentialsStore) this.threadProvider.get();
                FacebookTokenFetcher facebookTokenFetcher = (FacebookTokenFetcher) this.sourceProvider.get();
                return new ReloginUseCaseImpl(loginRepositoryProvider, credentialsStoreLoaderProvider, credentialsHandlerProvider, facebookTokenFetcher);
            // Reached for kind 2, and also for any other value that is not 0 or 1.
            default:
                DispatcherProvider advbottomProvider = (DispatcherProvider) this.threadProvider.get();
                IntegrationState payoutEntryPointProvider = (IntegrationState) this.primaryProvider.get();
                PaymentService complaintProvider = (PaymentService) this.secondaryProvider.get();
                Tracker2 paymentServiceProvider = (Tracker2) this.sourceProvider.get();
                // The constructor receives the values in a different order from the one they were
                // resolved in: IntegrationState first, then Tracker2, DispatcherProvider and
                // PaymentService.
                return new BuyerItemReturnModelImpl(payoutEntryPointProvider, paymentServiceProvider, advbottomProvider, complaintProvider);
        }
    }
}
