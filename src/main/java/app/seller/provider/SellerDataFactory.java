/*
 * Builds a new SessionAuthenticator on each get call, taking a fresh value from each of its four
 * providers at that moment. The seller provider's result is cast to CompletableUseCase and the
 * generic provider's to SessionRefreshToggle, so those providers must yield those types or get
 * throws ClassCastException.
 */
package app.seller.provider;

import app.address.Provider2;
import app.analytics.CompletableUseCase;
import app.util2.Supplier;

import it.subito.home.impl.widgets.seller.SellerWidgetModelProvider;

import okhttp3.CookieJar;

import session.credentials.CredentialsHandler;

import it.subito.toggles.SessionRefreshToggle;

public final class SellerDataFactory implements Provider2 {
    private final Supplier<CookieJar> cookieJarProvider;
    private final Provider2<?> dataProvider;
    private final SellerWidgetModelProvider sellerProvider;
    private final Supplier<CredentialsHandler> userProvider;

    /**
     * The first supplier feeds the cookie jar and the second the credentials handler, so swapping
     * them breaks get.
     */
    public SellerDataFactory(Supplier supplier, SellerWidgetModelProvider sellerWidgetModelProvider, Supplier supplier2, Provider2<?> environmentFactory) {
        this.cookieJarProvider = supplier;
        this.sellerProvider = sellerWidgetModelProvider;
        this.userProvider = supplier2;
        this.dataProvider = environmentFactory;
    }

    @Override // app.address.Provider2
    public final Object get() {
        return new SessionAuthenticator(this.cookieJarProvider.get(), (CompletableUseCase) this.sellerProvider.get(), this.userProvider.get(), (SessionRefreshToggle) this.dataProvider.get());
    }
}
