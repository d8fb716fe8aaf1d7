/*
 * Assembles a MessagingObjectLocator2 for the messaging agent from injected providers, calling
 * each provider again on every get() so nothing is cached here. Field names often differ from what
 * they yield: selvoRa supplies the AuthenticatedClientProvider, weltaToProvider the ItemSyncer,
 * loggerProvider the SubitoSessionProvider and isAgentEnabled the AppChecker. The casts in get()
 * decide each slot, so rewiring must keep the field, its cast and the locator's constructor
 * position in step.
 */
package it.subito.messaging.impl;

import android.app.Application;

import com.fenlelia.messaging.core.conversation.data.MessagingAgentConfiguration;

import app.factory.ConfigProvider;
import errors2.AuthenticatedClientProvider;
import errors2.Environment2;
import app.address.FragmentProvider;
import app.address.Provider2;
import app.launch.IntentFactory;
import navigation.links.AppChecker;
import messaging.MessagingToggle;
import router.UserProfileRouter;
import resources.ResourcesProvider;
import app.util2.Supplier;
import app.sync.ItemSyncer;
import transactions.toggles.MessagingTransactionsToggle;
import app.tracking.event.Tracker2;

import it.subito.messaging.impl.providers.IntegrationClickProvider;
import it.subito.messaging.impl.providers.SubitoSessionProvider;
import it.subito.messaging.impl.providers.SubitoSystemMessageClickedProvider;

public final class MessagingAgentProvider implements Provider2 {

    private final FragmentProvider applicationProvider;

    /**
     * Typed suppliers such as this one, intentFactoryProvider, adapterProvider,
     * systemMessageClickProvider and trackerProvider need no cast; the Provider2 and other untyped
     * fields return Object and are cast in get().
     */
    private final Supplier<Environment2> userRepositoryProvider;

    private final Supplier<IntentFactory> intentFactoryProvider;

    private final Provider2 selvoRa;

    private final Provider2 weltaToProvider;

    private final Provider2 featureToggles;

    private final Provider2 adBoardProvider;

    private final Supplier<IntegrationClickProvider> adapterProvider;

    private final Supplier<SubitoSystemMessageClickedProvider> systemMessageClickProvider;

    private final Provider2 preferencesProvider;

    private final Supplier<Tracker2> trackerProvider;

    private final Provider2 analyticsProvider;

    private final Provider2 loggerProvider;

    private final Provider2 isAgentEnabled;

    private final ConfigProvider agentConfigProvider;

    public MessagingAgentProvider(FragmentProvider applicationProvider, Supplier userRepositoryProvider, Provider2 systemTools, Supplier intentFactoryProvider, Provider2 selvoRa, Provider2 weltaToProvider, Provider2 featureToggles, Provider2 adBoardProvider, Supplier adapterProvider, Supplier systemMessageClickProvider, Provider2 preferencesProvider, Supplier trackerProvider, Provider2 analyticsProvider, Provider2 loggerProvider, Provider2 isLoggerEnabled, Provider2 isAgentEnabled, ConfigProvider agentConfigProvider) {
        this.applicationProvider = applicationProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.selvoRa = selvoRa;
        this.weltaToProvider = weltaToProvider;
        this.featureToggles = featureToggles;
        this.adBoardProvider = adBoardProvider;
        this.adapterProvider = adapterProvider;
        this.systemMessageClickProvider = systemMessageClickProvider;
        this.preferencesProvider = preferencesProvider;
        this.trackerProvider = trackerProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
        this.isAgentEnabled = isAgentEnabled;
        this.agentConfigProvider = agentConfigProvider;
    }

    @Override
    public final Object get() {
        // Locals are taken in the locator's argument order, and a provider returning the wrong
        // type fails at its cast with ClassCastException before the locator is created.
        Application application = (Application) this.applicationProvider.get();
        Environment2 user = this.userRepositoryProvider.get();
        IntentFactory intentFactory = this.intentFactoryProvider.get();
        AuthenticatedClientProvider authenticatedClient = (AuthenticatedClientProvider) this.selvoRa.get();
        ItemSyncer itemSyncer = (ItemSyncer) this.weltaToProvider.get();
        // featureToggles yields the transactions toggle and adBoardProvider the messaging toggle;
        // the two are distinct types, so swapping the providers would fail at these casts rather
        // than silently.
        MessagingTransactionsToggle messagingTransactionsToggle = (MessagingTransactionsToggle) this.featureToggles.get();
        MessagingToggle messagingToggle = (MessagingToggle) this.adBoardProvider.get();
        IntegrationClickProvider integrationClickProvider = this.adapterProvider.get();
        SubitoSystemMessageClickedProvider systemMessageClickedProvider = this.systemMessageClickProvider.get();
        UserProfileRouter userProfileRouter = (UserProfileRouter) this.preferencesProvider.get();
        Tracker2 tracker2 = this.trackerProvider.get();
        // analyticsProvider is the source of the ResourcesProvider.
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.analyticsProvider.get();
        SubitoSessionProvider sessionProvider = (SubitoSessionProvider) this.loggerProvider.get();
        // The flag handed to the locator is the constant false, unboxed from Boolean.FALSE; no
        // provider is read for it.
        boolean booleanValue = Boolean.FALSE;
        AppChecker appChecker = (AppChecker) this.isAgentEnabled.get();
        MessagingAgentConfiguration configuration = (MessagingAgentConfiguration) this.agentConfigProvider.get();
        // The third argument is a fixed string literal placed between the user and the intent
        // factory; every other argument follows the locals in their declaration order.
        return new MessagingObjectLocator2(application, user, "8.43.1", intentFactory, authenticatedClient, itemSyncer, messagingTransactionsToggle, messagingToggle, integrationClickProvider, systemMessageClickedProvider, userProfileRouter, tracker2, resourcesProvider, sessionProvider, booleanValue, appChecker, configuration);
    }
}
