/*
 * Builds either an AdSenseRequester or an AssistantCommandImpl on each get call, depending on
 * classId. The four providers passed to the constructor are used by position, not by name. In case
 * 0 they supply the configuration toggle, label resolver, query fallback and keyword resolver. In
 * every other case they supply the assistant repository, a string value, the checkout flow and a
 * dispatcher provider. The caller must pass providers whose concrete classes match the casts of
 * the chosen case.
 */
package it.subito.adv.impl.banners.adsense;

import adsense.keywords.AdSenseKeywordResolverProvider;
import adsense.labels.AdSenseLabelResolverProvider;

import adv.toggles.AdSenseConfigurationProvider;
import adv.toggles.AdSenseConfigurationToggle;
import adv.toggles.AdvAdSenseQueryFallback;
import adv.toggles.AdvAdSenseQueryFallbackProvider;

import app.address.Provider2;
import app.checkout.CheckoutFlowProvider;
import app.home.advbottom.AdvBottomProvider;
import app.transactions.model.CheckoutFlow;
import app.values.StringValueProvider;

import it.subito.assistant.impl.command.AssistantCommandImpl;
import it.subito.assistant.impl.repository.AssistantRepository;
import it.subito.assistant.impl.repository.AssistantRepositoryProvider;
import it.subito.thread.api.DispatcherProvider;

public final class AdSenseProvider implements Provider2 {
    /**
     * classId is stored as given: 0 selects the requester, and any other number, including a
     * negative one, selects the assistant command.
     */
    public AdSenseProvider(Provider2 verticalProvider, Provider2 requestProvider, Provider2 queryProvider, Provider2 keywordProvider, int classId) {
        this.classId = classId;
        this.verticalProvider = verticalProvider;
        this.requestProvider = requestProvider;
        this.queryProvider = queryProvider;
        this.keywordProvider = keywordProvider;
    }

    private final Provider2 keywordProvider;
    private final Provider2 queryProvider;
    private final Provider2 verticalProvider;
    private final Provider2 requestProvider;
    // 0 provides the AdSense requester, any other value the assistant command
    public final int classId;

    @Override
    public final Object get() {
        switch (this.classId) {
            case 0:
                return new AdSenseRequester(
                        (AdSenseConfigurationToggle) ((AdSenseConfigurationProvider) this.verticalProvider).get(),
                        (AdSenseLabelResolver) ((AdSenseLabelResolverProvider) this.requestProvider).get(),
                        (AdvAdSenseQueryFallback) ((AdvAdSenseQueryFallbackProvider) this.queryProvider).get(),
                        (AdSenseKeywordResolver) ((AdSenseKeywordResolverProvider) this.keywordProvider).get());
            default:
                // Each provider is cast to a concrete provider class before get is called, so a
                // provider of another class throws ClassCastException here instead of yielding a
                // wrong object.
                AssistantRepository repository = (AssistantRepository) ((AssistantRepositoryProvider) this.verticalProvider).get();
                String value = (String) ((StringValueProvider) this.requestProvider).get();
                CheckoutFlow checkoutFlow = (CheckoutFlow) ((CheckoutFlowProvider) this.queryProvider).get();
                DispatcherProvider dispatcherProvider = (DispatcherProvider) ((AdvBottomProvider) this.keywordProvider).get();
                return new AssistantCommandImpl(repository, value, checkoutFlow, dispatcherProvider);
        }
    }
}
