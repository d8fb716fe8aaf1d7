/*
 * Dependency provider that builds a ContactActionsUseCase. The constructor only stores six
 * providers. get() queries each one, casts its value to the toggle or session type the use case
 * takes, and passes the values in that constructor's order, so each call yields a new use case.
 */
package it.subito.addetail.impl.usecase;

import app.address.Provider3;
import app.address.Provider2;
import di.providers2.ProviderModule;
import di.factories.ImageGalleryFactory;
import di.factories.PhoneToggle;
import session.credentials.SessionState;
import toggles.addetail.ConfigProvider;
import toggles.addetail.ExperimentConfigToggle;
import toggles.addetail.MakeAnOfferConfigToggle;
import transactions.toggles.ProTrxEnabledToggle;
import transactions.ProTrxEnabledToggleFactory;
import transactions.toggles.TransactionsFeatureFactory;
import transactions.toggles.TransactionsPurchasePriceRangeToggle;

public final class AdDetailUseCaseProvider implements Provider2 {
    /**
     * get() casts this value to ExperimentConfigToggle.
     */
    private final ProviderModule providerModule;
    /**
     * get() casts this value to TransactionsPurchasePriceRangeToggle.
     */
    private final TransactionsFeatureFactory featureFactory;
    /**
     * get() casts this value to PhoneToggle, not to an image gallery type.
     */
    private final ImageGalleryFactory imageGalleryFactory;
    private final Provider3 sessionStateProvider;
    private final ProTrxEnabledToggleFactory proTrxEnabledToggleProvider;
    private final ConfigProvider configProvider;

    public AdDetailUseCaseProvider(TransactionsFeatureFactory featureFactory, Provider3 sessionStateProvider, ImageGalleryFactory imageGalleryFactory, ConfigProvider configProvider, ProviderModule providerModule, ProTrxEnabledToggleFactory proTrxEnabledToggleProvider) {
        this.featureFactory = featureFactory;
        this.sessionStateProvider = sessionStateProvider;
        this.imageGalleryFactory = imageGalleryFactory;
        this.configProvider = configProvider;
        this.providerModule = providerModule;
        this.proTrxEnabledToggleProvider = proTrxEnabledToggleProvider;
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right. A provider that returns the wrong type throws
        // ClassCastException at its cast, and the later providers are never asked.
        return new ContactActionsUseCase((TransactionsPurchasePriceRangeToggle) this.featureFactory.get(), (SessionState) this.sessionStateProvider.get(), (PhoneToggle) this.imageGalleryFactory.get(), (MakeAnOfferConfigToggle) this.configProvider.get(), (ExperimentConfigToggle) this.providerModule.get(), (ProTrxEnabledToggle) this.proTrxEnabledToggleProvider.get());
    }
}
