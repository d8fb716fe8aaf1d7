/*
 * Assembles a ResourceSearchTextFormatter on each get() from an Android Context and a resources
 * provider, then sets its getRadiusDistanceUseCase field from the third supplier before returning
 * it. Each call yields a new formatter; none is shared between calls.
 */
package it.subito.search.impl;

import android.content.Context;

import app.address.Provider2;
import app.injection.ContextProvider;
import app.labels.EventLabelMapper;
import app.providers7.AppServiceProvider;
import resources.ResourcesProvider;
import app.util2.Supplier;

public final class SearchStorageProvider implements Provider2 {
    private final ContextProvider contextProvider;
    private final AppServiceProvider settingsProvider;
    private final Supplier<EventLabelMapper> clientProvider;

    public SearchStorageProvider(ContextProvider contextProvider, AppServiceProvider settingsProvider, Supplier clientProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
    }

    @Override // app.address.Provider2
    public final Object get() {
        Context context = this.contextProvider.get();
        // The settings provider's result is cast to ResourcesProvider, so a mismatched binding
        // fails here.
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.settingsProvider.get();
        ResourceSearchTextFormatter resourceSearchTextFormatter = new ResourceSearchTextFormatter(context, resourcesProvider);
        // This field is assigned after the constructor returns, so the formatter's constructor
        // cannot rely on it; the object is complete only once get() hands it back.
        resourceSearchTextFormatter.getRadiusDistanceUseCase = this.clientProvider.get();
        return resourceSearchTextFormatter;
    }
}
