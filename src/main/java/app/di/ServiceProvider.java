/*
 * One provider type builds four different dependencies, choosing which by the integer id given at
 * construction. get() reads two inner suppliers, casts each to the concrete provider type its case
 * expects, and combines their results into a new object on every call; nothing is cached. The
 * caller must pair each id with suppliers of the matching types, or the casts throw
 * ClassCastException.
 */
package app.di;

import app.preconditions.Preconditions2;
import app.address.Provider2;
import app.adin.MiscHelpers;
import app.connection.ConnectionRepository;
import it.subito.common.ui.widget.ComponentProvider;
import app.redirect.RedirectResolver;
import app.util2.Supplier;

import campaigns.network.CampaignsApi;

import di.factories.MessageFactory;
import di.factories.PickABuyerToggle;

import errors2.Environment2;
import errors2.ServiceFactory;

import network.ApiConfigProvider;

import app.providers7.AppServiceProvider;

import providers8.AuthenticatedServiceProvider;

import search3.LocationFormatter;

import trust.network.TrustApi;

import resources.ResourcesProvider;

import it.subito.search.impl.SpannedSuggestionFormatter;
import it.subito.trust.impl.pab.PickABuyerEnabledForAdUseCaseImpl;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

public final class ServiceProvider implements Provider2 {
    // Selects which dependency get() creates.
    public final int id;
    /**
     * The second input for the chosen case; its expected concrete type differs per id.
     */
    private final Supplier dependencyProvider;
    private final Provider2 provider;

    public ServiceProvider(int i, Provider2 provider2, Supplier supplier) {
        this.id = i;
        this.provider = provider2;
        this.dependencyProvider = supplier;
    }

    @Override // app.address.Provider2
    public final Object get() {
        switch (this.id) {
            case 0:
                ServiceFactory serviceFactory = (ServiceFactory) ((ApiConfigProvider) this.provider).get();
                // Case 0 takes a service factory from provider and an environment from
                // dependencyProvider, then asks the factory for a CampaignsApi, passing okhttp's
                // Authenticator.NONE as its authenticator.
                CampaignsApi create = serviceFactory.createService(CampaignsApi.class, MiscHelpers.getLabel(serviceFactory, "retrofitServiceFactory", (Environment2) this.dependencyProvider.get(), "environment"), Authenticator.NONE);
                Preconditions2.checkNotNull(create);
                return create;
            case 1:
                return new RedirectResolver((OkHttpClient) ((deeplink.resolution.ServiceProvider) this.provider).get(), (ConnectionRepository) ((providers4.ServiceProvider) this.dependencyProvider).get());
            case 2:
                ResourcesProvider resourcesProvider = (ResourcesProvider) ((AppServiceProvider) this.provider).get();
                LocationFormatter locationFormatter = (LocationFormatter) ((ComponentProvider) this.dependencyProvider).get();
                return new SpannedSuggestionFormatter(resourcesProvider, locationFormatter);
            // Any id other than 0, 1 or 2 lands here, so id 3 and id 7 both build a
            // PickABuyerEnabledForAdUseCaseImpl.
            default:
                PickABuyerToggle pickABuyerToggle = (PickABuyerToggle) ((MessageFactory) this.provider).get();
                TrustApi trustApi = (TrustApi) ((AuthenticatedServiceProvider) this.dependencyProvider).get();
                return new PickABuyerEnabledForAdUseCaseImpl(pickABuyerToggle, trustApi);
        }
    }
}
