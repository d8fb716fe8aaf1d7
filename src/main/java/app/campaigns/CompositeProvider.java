/*
 * Provider2 that builds a UrlLauncher from two other providers' results: an IntentFactory from
 * BrowserRouterFactory and a CustomTabsNativeHandlingToggle from CampaignsProvider2.
 */
package app.campaigns;

import app.address.Provider2;
import di.factories.BrowserRouterFactory;
import ad.toggles.CustomTabsNativeHandlingToggle;
import navigation.links.IntentFactory;
import it.subito.campaigns.impl.provider.CampaignsProvider2;

public final class CompositeProvider implements Provider2 {

    private final BrowserRouterFactory firstProvider;
    private final CampaignsProvider2 secondProvider;

    public CompositeProvider(BrowserRouterFactory browserRouterFactory, CampaignsProvider2 campaignsProvider2) {
        this.firstProvider = browserRouterFactory;
        this.secondProvider = campaignsProvider2;
    }

    @Override
    public final Object get() {
        // Both providers are asked again on every get and their results are cast, so a provider
        // yielding another type throws ClassCastException here.
        IntentFactory intentFactory = (IntentFactory) this.firstProvider.get();
        CustomTabsNativeHandlingToggle customTabsNativeHandlingToggle = (CustomTabsNativeHandlingToggle) this.secondProvider.get();
        return new UrlLauncher(intentFactory, customTabsNativeHandlingToggle);
    }
}
