package it.subito.adingallery.impl.gallery;

import java.util.ArrayList;

import app.screen.args.ActivityDependencyProvider;
import app.screen.args.ScreenDependencyProvider;
import app.address.Provider2;
import app.intent3.IntentHandler;
import app.providers7.AppServiceProvider;

import it.subito.imagepickercompose.impl.ImagePickerModelProvider;

import resources.ResourcesProvider;

/**
 * Builds a new GalleryModelImpl on every get call; nothing is cached.
 */
public final class GalleryModelProvider implements Provider2 {
    private final ScreenDependencyProvider countProvider;
    private final ActivityDependencyProvider listProvider;
    private final ImagePickerModelProvider pickerProvider;
    private final AppServiceProvider settingsProvider;

    public GalleryModelProvider(ScreenDependencyProvider screenDependencyProvider, ActivityDependencyProvider activityDependencyProvider, ImagePickerModelProvider imagePickerModelProvider, AppServiceProvider appServiceProvider) {
        this.countProvider = screenDependencyProvider;
        this.listProvider = activityDependencyProvider;
        this.pickerProvider = imagePickerModelProvider;
        this.settingsProvider = appServiceProvider;
    }

    @Override // app.address.Provider2
    public final Object get() {
        // Argument order and casts must match GalleryModelImpl's constructor. A null count fails
        // on unboxing, and a wrong type throws ClassCastException.
        return new GalleryModelImpl(((Integer) this.countProvider.get()).intValue(), (ArrayList) this.listProvider.get(), (IntentHandler) this.pickerProvider.get(), (ResourcesProvider) this.settingsProvider.get());
    }
}
