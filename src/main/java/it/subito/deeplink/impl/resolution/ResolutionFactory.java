/*
 * Builds a new IntentResolverImpl on each get() call from fourteen injected providers. Each
 * provider is called once per get() and its result is passed by position to the constructor. Ten
 * results are cast from Object to the router or intent-factory type the constructor expects. The
 * four typed javax.inject.Provider fields pass their results without a visible cast. The field
 * names do not say what each one supplies, so the comments below map each field to its argument.
 */
package it.subito.deeplink.impl.resolution;

import app.marker.LocationServiceProvider;
import app.providers7.AppServiceProvider;
import app.share.IntentProvider;
import navigation.IntentFactory;
import addetail.AdDetailRouterFactory;
import intent.AdditionalIntentFactory;
import launch.ChatIntentFactory;
import app.billing.BillingInfoIntents;
import tos.TermsOfServiceRouter;
import shops.ShopsRouter;
import app.feed.item.SearchIntentProvider;
import app.transactions.integration.IntegrationIntentFactory;
import app.auth.AuthIntentFactory;
import app.analytics.UrlIntentFactory;
import di.providers2.SearchFavoritesProvider;
import di.factories.BrowserRouterFactory;
import links.LinksIntentFactory;
import app.di4.ContextServiceFactory;
import tracking.AnalyticsTracker;
import profile.UserProfileRouter;
import transactions.navigation.RouterFactory;
import it.subito.calredor.api.FavoriteDeletedRelatedAdsRouter;
import it.subito.phoneverificationwidget.di.TokenFactory;

public final class ResolutionFactory implements dagger.internal.Factory {
    /**
     * Supplies the TermsOfServiceRouter, which is argument 1.
     */
    private final LocationServiceProvider sessionProvider;
    /**
     * Supplies the BillingInfoIntents, which is argument 2.
     */
    private final AppServiceProvider userProvider;
    /**
     * Supplies the ShopsRouter, which is argument 3.
     */
    private final javax.inject.Provider<ShopsRouter> adProvider;
    /**
     * Supplies the IntentProvider, which is argument 4.
     */
    private final javax.inject.Provider<IntentProvider> searchProvider;
    /**
     * Supplies the IntentFactory, which is argument 5.
     */
    private final javax.inject.Provider<IntentFactory> categoryProvider;
    /**
     * Supplies the AdditionalIntentFactory, which is argument 6.
     */
    private final AdDetailRouterFactory preferencesProvider;
    /**
     * Supplies the ChatIntentFactory, which is argument 7.
     */
    private final javax.inject.Provider<ChatIntentFactory> chatProvider;
    /**
     * Supplies the FavoriteDeletedRelatedAdsRouter, which is argument 8.
     */
    private final SearchFavoritesProvider favoritesRouterProvider;
    /**
     * Supplies the UserProfileRouter, which is argument 9.
     */
    private final AnalyticsTracker accountProvider;
    /**
     * Supplies the SearchIntentProvider, which is argument 10.
     */
    private final dagger.internal.Provider configProvider;
    /**
     * Supplies the IntegrationIntentFactory, which is argument 11.
     */
    private final RouterFactory featureFlagsProvider;
    /**
     * Supplies the AuthIntentFactory, which is argument 12.
     */
    private final TokenFactory verificationProvider;
    /**
     * Supplies the LinksIntentFactory, which is argument 13.
     */
    private final BrowserRouterFactory trackingProvider;
    /**
     * Supplies the UrlIntentFactory, which is argument 14.
     */
    private final ContextServiceFactory locationProvider;

    /**
     * The raw javax.inject.Provider parameters are stored in typed fields without a check. A
     * provider of the wrong type is therefore not caught here and fails with ClassCastException
     * only when get() uses its result.
     */
    public ResolutionFactory(
            LocationServiceProvider termsOfServiceRouterProvider,
            AppServiceProvider billingInfoIntentsProvider,
            javax.inject.Provider shopsRouterProvider,
            javax.inject.Provider searchIntentProviderProvider,
            javax.inject.Provider categoryIntentFactoryProvider,
            AdDetailRouterFactory additionalIntentFactoryProvider,
            javax.inject.Provider chatIntentFactoryProvider,
            SearchFavoritesProvider favoritesIntentFactoryProvider,
            AnalyticsTracker userProfileRouterProvider,
            dagger.internal.Provider searchProvider,
            RouterFactory integrationIntentFactoryProvider,
            TokenFactory authIntentFactoryProvider,
            BrowserRouterFactory linksIntentFactoryProvider,
            ContextServiceFactory urlIntentFactoryProvider)
    {
        this.sessionProvider = termsOfServiceRouterProvider;
        this.userProvider = billingInfoIntentsProvider;
        this.adProvider = shopsRouterProvider;
        this.searchProvider = searchIntentProviderProvider;
        this.categoryProvider = categoryIntentFactoryProvider;
        this.preferencesProvider = additionalIntentFactoryProvider;
        this.chatProvider = chatIntentFactoryProvider;
        this.favoritesRouterProvider = favoritesIntentFactoryProvider;
        this.accountProvider = userProfileRouterProvider;
        // The constructor parameter named searchProvider is stored in configProvider, not in the
        // field named searchProvider.
        this.configProvider = searchProvider;
        this.featureFlagsProvider = integrationIntentFactoryProvider;
        this.verificationProvider = authIntentFactoryProvider;
        this.trackingProvider = linksIntentFactoryProvider;
        this.locationProvider = urlIntentFactoryProvider;
    }

    @Override
    public final Object get() {
        // The argument order must match IntentResolverImpl's constructor. Every provider is called
        // on each invocation, so an exception from any one of them aborts the build.
        return new IntentResolverImpl(
            (TermsOfServiceRouter) this.sessionProvider.get(),
            (BillingInfoIntents) this.userProvider.get(),
            this.adProvider.get(),
            this.searchProvider.get(),
            this.categoryProvider.get(),
            (AdditionalIntentFactory) this.preferencesProvider.get(),
            this.chatProvider.get(),
            (FavoriteDeletedRelatedAdsRouter) this.favoritesRouterProvider.get(),
            (UserProfileRouter) this.accountProvider.get(),
            (SearchIntentProvider) this.configProvider.get(),
            (IntegrationIntentFactory) this.featureFlagsProvider.get(),
            (AuthIntentFactory) this.verificationProvider.get(),
            (LinksIntentFactory) this.trackingProvider.get(),
            (UrlIntentFactory) this.locationProvider.get()
        );
    }
}
