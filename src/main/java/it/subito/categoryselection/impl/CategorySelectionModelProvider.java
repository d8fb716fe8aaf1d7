/*
 * Dagger factory that creates a new CategorySelectionViewModel on each get. It resolves the
 * config, vertical, enabled check, categories loader, ad list and tracker from injected providers.
 * It also creates a new CategoryFilterTypeResolver itself, so that resolver is never injected.
 */
package it.subito.categoryselection.impl;

import it.subito.categoryselection.api.CategoriesConfig;
import it.subito.vertical.api.Vertical;

import app.arguments.ArgumentProvider;
import app.arguments.ExtraProvider;
import app.search.AdListProvider;
import app.tracking.event.Tracker2;

import it.subito.selvora.impl.usecase.CategoryFilterTypeResolver;
import it.subito.selvora.impl.usecase.ListingModelProvider;
import it.subito.selvora.impl.usecase.SingletonUseCaseProvider;

public final class CategorySelectionModelProvider implements dagger.internal.Factory {
    private final ArgumentProvider configSource;
    private final ExtraProvider verticalSource;
    private final javax.inject.Provider stateSource;
    private final javax.inject.Provider categoriesSource;
    private final ListingModelProvider filtersUseCase;
    private final javax.inject.Provider trackerProvider;

    /**
     * Arguments are stored by position: serializable goes to verticalSource, categoryenabledcheck
     * to stateSource, categoriesloader to categoriesSource, and adlistprovider to filtersUseCase.
     */
    public CategorySelectionModelProvider(ArgumentProvider configSource, ExtraProvider serializable, javax.inject.Provider categoryenabledcheck, javax.inject.Provider categoriesloader, ListingModelProvider adlistprovider, SingletonUseCaseProvider categoryfiltertyperesolver, javax.inject.Provider tracker) {
        this.configSource = configSource;
        this.verticalSource = serializable;
        this.stateSource = categoryenabledcheck;
        this.categoriesSource = categoriesloader;
        this.filtersUseCase = adlistprovider;
        this.trackerProvider = tracker;
    }

    @Override
    public final Object get() {
        CategoriesConfig categoriesConfig = (CategoriesConfig) this.configSource.get();
        Vertical serializable = (Vertical) this.verticalSource.get();
        CategoryEnabledCheck categoryEnabledCheck = (CategoryEnabledCheck) this.stateSource.get();
        CategoriesLoader categoriesLoader = (CategoriesLoader) this.categoriesSource.get();
        // The ListingModelProvider supplies the AdListProvider; the cast fails if it yields any
        // other type.
        AdListProvider adList = (AdListProvider) this.filtersUseCase.get();
        CategoryFilterTypeResolver categoryFilterTypeResolver = new CategoryFilterTypeResolver();
        Tracker2 tracker = (Tracker2) this.trackerProvider.get();
        // The argument order must match the view model constructor exactly, because several of its
        // parameters share general types.
        return new CategorySelectionViewModel(categoriesConfig, serializable, categoryEnabledCheck, categoriesLoader, adList, categoryFilterTypeResolver, tracker);
    }

}
