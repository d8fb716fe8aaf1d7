/*
 * Provider2 that builds one of seven objects, chosen by kind, from a single source supplier read
 * on each get call. Six branches wrap a remote toggle provider from source together with the no-op
 * provider; kind 2 instead expects source to yield a filter info repository. Nothing is cached, so
 * each call returns a new object.
 */
package app.features.di;

import adv.toggles.NativeAdInListingToggle;

import ad.toggles.NoQueryLabelSearchSuggestionsToggle;

import app.address.Provider2;

import app.provider2.ExperimentConfig2;

import app.toggles.filters.FiltersDescriptionsToggle;

import app.util2.Supplier;

import di.factories.ReviewSourceToggle;

import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import feature.toggles.RemoteToggleProvider;

import it.subito.selvora.impl.bottomsheet.info.showcounter.FilterInfoShowRepository;
import it.subito.selvora.impl.usecase.FilterInfoShownUseCaseImpl;

public final class UseCaseProvider implements Provider2 {
    public final int kind;
    private final Supplier source;

    public UseCaseProvider(int kind, Provider2 provider, Supplier source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Always fixes kind at 2, so source must supply a FilterInfoShowRepository rather than a
     * toggle provider.
     */
    public UseCaseProvider(Supplier source) {
        this.kind = 2;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Kinds 3 and the default take the boolean provider first and the no-op provider second;
        // the other toggle branches take them in the opposite order.
        switch (kind) {
            case 0:
                return new DynamicPricingToggle(
                        NoOpToggleProvider.INSTANCE,
                        (RemoteToggleProvider) source.get());
            case 1:
                return new ReviewSourceToggle(
                        NoOpToggleProvider.INSTANCE,
                        (RemoteToggleProvider) source.get());
            case 2:
                return new FilterInfoShownUseCaseImpl(
                        (FilterInfoShowRepository) source.get());
            case 3:
                return new NativeAdInListingToggle(
                        (BooleanRemoteToggleProvider) source.get(),
                        NoOpToggleProvider.INSTANCE);
            case 4:
                return new ExperimentConfig2(
                        NoOpToggleProvider.INSTANCE,
                        (RemoteToggleProvider) source.get());
            case 5:
                return new FiltersDescriptionsToggle(
                        NoOpToggleProvider.INSTANCE,
                        (RemoteToggleProvider) source.get());
            // Reached by kind 6 and by any value not listed above, including negatives.
            default:
                return new NoQueryLabelSearchSuggestionsToggle(
                        (BooleanRemoteToggleProvider) source.get(),
                        NoOpToggleProvider.INSTANCE);
        }
    }
}
