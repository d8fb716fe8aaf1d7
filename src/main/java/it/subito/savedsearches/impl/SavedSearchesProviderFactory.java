/*
 * Provider that builds one of two objects, chosen by the kind given at construction. Kind 0 builds
 * a RefreshSavedSearchesUseCaseImpl from the values the three providers yield; any other kind
 * builds a CarouselVisibilityPolicy.
 */
package it.subito.savedsearches.impl;

import app.address.Provider2;
import app.address.Provider3;

import app.carousel.CarouselPolicy;
import app.carousel.CarouselVisibilityPolicy;

import app.util2.Supplier;

import badge.counter.SavedSearchesService;

import di.providers2.ProviderModule;

import savedsearch.delta.DeltaAdSearchDao;

import toggles.addetail.TransactionsConfigProvider;

import toggles.listing.BigCellCarouselCategoriesToggle;
import toggles.listing.BigCellsWithCarouselToggle;
import toggles.listing.DependencyProvider;

public final class SavedSearchesProviderFactory implements Provider2 {
    public final int kind;
    private final Supplier firstProvider;
    private final Supplier secondProvider;
    private final Provider3 thirdProvider;

    public SavedSearchesProviderFactory(Supplier firstProvider, Supplier secondProvider,
                                        Provider3 msgCenterApi, int i) {
        this.kind = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = msgCenterApi;
    }

    @Override
    public final Object get() {
        // Every kind other than 0 falls to the default branch, so kind 1 and kind 7 behave the
        // same.
        switch (kind) {
            case 0:
                return new RefreshSavedSearchesUseCaseImpl((SavedSearchesService) this.firstProvider.get(),
                        (DeltaAdSearchDao) this.secondProvider.get(),
                        (SavedSearchesUseCase) this.thirdProvider.get());
            default:
                // Here the providers themselves are cast to other provider types before get() is
                // called. For non-zero kinds, the objects passed in must implement those types, or
                // get() throws ClassCastException.
                return new CarouselVisibilityPolicy(
                        (BigCellCarouselCategoriesToggle)
                                ((TransactionsConfigProvider) this.firstProvider).get(),
                        (BigCellsWithCarouselToggle)
                                ((DependencyProvider) this.secondProvider).get(),
                        (CarouselPolicy)
                                ((ProviderModule) this.thirdProvider).get());
        }
    }
}
