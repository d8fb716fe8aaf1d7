/*
 * Provider2 that builds one of three objects, chosen by kind, from two collaborators: source and
 * dependency. Each branch casts both to the concrete provider types it needs, so kind must agree
 * with what was passed in or get throws ClassCastException. A new object is built on every call.
 */
package app.features.di;

import dagger.internal.DoubleCheck;
import app.address.Provider2;
import app.address.Provider3;

import app.di.providers.ServiceProvider;

import app.home.advbottom.AdvBottomProvider;

import app.provider2.PromoteFakeExtraGroupExperiment;

import app.providers2.ConstantProviderC;

import app.util2.Supplier;

import di.factories.AggregateFactory;

import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

import it.subito.adin.impl.renbeto.steptwo.validation.ValidateDescriptionUseCaseImpl;
import it.subito.adin.impl.networking.forbiddenwords.AdInForbiddenWordsDataSource;

import it.subito.addetail.impl.ui.blocks.infocar.ForbiddenWordsDataSourceProvider;

import it.subito.thread.api.DispatcherProvider;
import it.subito.tracking.impl.marketingcloud.MarketingCloudTracker;

import validation.DescriptionValidationConfig;

public final class FeatureProvider implements Provider2 {
    private final Provider2 dependency;
    private final Supplier source;
    public final int kind;

    /**
     * Assigning the Provider3 to the Supplier field compiles only because Provider3 is a Supplier;
     * branch 1 later casts it back.
     */
    public FeatureProvider(int kind, Provider2 provider, Provider3 source) {
        this.kind = kind;
        this.source = source;
        this.dependency = provider;
    }

    /**
     * Fixes kind at 0, so dependency must be the AggregateFactory that branch 0 reads the
     * experiment from.
     */
    public FeatureProvider(ConstantProviderC constantProvider, Supplier source, AggregateFactory aggregateFactory) {
        this.kind = 0;
        this.source = source;
        this.dependency = aggregateFactory;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // Combines the no-op provider, the remote toggle provider from source and the
                // experiment from dependency.
                return new FakeDoorPaidOptionGroupToggle(
                        NoOpToggleProvider.INSTANCE,
                        (RemoteToggleProvider) source.get(),
                        (PromoteFakeExtraGroupExperiment) ((AggregateFactory) dependency).get());
            case 1:
                // Needs source to be a Provider3 yielding the description validation config and
                // dependency to yield the forbidden words data source.
                return new ValidateDescriptionUseCaseImpl(
                        (DescriptionValidationConfig) ((Provider3) source).get(),
                        (AdInForbiddenWordsDataSource) ((ForbiddenWordsDataSourceProvider) dependency).get());
            default:
                // Source is wrapped in Dagger's DoubleCheck.lazy rather than read now, so the
                // tracker gets its service only when it first asks, and that value is then
                // memoized; dependency is read immediately for the dispatcher provider.
                return new MarketingCloudTracker(
                        DoubleCheck.lazy((ServiceProvider) source),
                        (DispatcherProvider) ((AdvBottomProvider) dependency).get());
        }
    }
}
