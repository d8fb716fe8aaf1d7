/*
 * Provider2 that builds one of two shop objects on each get call, chosen by kind. Kind 0 gets a
 * Context from a ContextProvider for the shops router; any other kind gets a SearchApi from a
 * ClientProvider for the shop check. The provider argument must match the chosen kind or the cast
 * fails when get is called.
 */
package app.shops.di;

import app.address.Provider2;

import providers4.ClientProvider;

import android.content.Context;

import app.injection.ContextProvider;

import it.subito.shops.impl.router.ShopsRouterImpl;
import it.subito.shops.impl.usecase.IsAdFromShopImpl;

import remote2.SearchApi;

public final class ProviderFactory implements Provider2 {
    private final Provider2 provider;
    public final int kind;

    public ProviderFactory(Provider2 provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new ShopsRouterImpl((Context) ((ContextProvider) provider).get());
            default:
                return new IsAdFromShopImpl((SearchApi) ((ClientProvider) provider).get());
        }
    }
}
