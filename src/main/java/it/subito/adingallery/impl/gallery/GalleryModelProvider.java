/*
 * Injection provider that builds a fresh GalleryModelImpl on each get call, asking all four of its
 * providers again every time.
 */
package it.subito.adingallery.impl.gallery;

import java.util.ArrayList;

import javax.inject.Provider;

import app.address.Provider2;
import app.intent3.IntentHandler;


import resources.ResourcesProvider;

public final class GalleryModelProvider implements Provider2 {
    private final Provider<?> countProvider;
    private final Provider<?> listProvider;
    private final Provider<?> pickerProvider;
    private final Provider<?> settingsProvider;

    /**
     * Go by position: the first provider must yield an Integer, the second an ArrayList, the third
     * an IntentHandler and the fourth a ResourcesProvider.
     */
    public GalleryModelProvider(Provider<?> screenDependencyProvider, Provider<?> activityDependencyProvider, Provider<?> imagePickerModelProvider, Provider<?> appServiceProvider) {
        this.countProvider = screenDependencyProvider;
        this.listProvider = activityDependencyProvider;
        this.pickerProvider = imagePickerModelProvider;
        this.settingsProvider = appServiceProvider;
    }

    @Override // app.address.Provider2
    public final Object get() {
        // The Integer is unboxed, so a first provider returning null throws NullPointerException;
        // a value of the wrong type fails its cast with ClassCastException.
        return new GalleryModelImpl(((Integer) this.countProvider.get()).intValue(), (ArrayList) this.listProvider.get(), (IntentHandler) this.pickerProvider.get(), (ResourcesProvider) this.settingsProvider.get());
    }
}
