package it.subito.imagepickercompose.impl;

import android.content.Context;

import renravel.ImageGalleryPickerToggle;
import renravel.ImageGalleryPickerToggleProvider;
import app.injection.ContextProvider;
import intents.ImagePickerIntentFactoryProvider;
import it.subito.imagepickercompose.impl.album.AlbumModuleFactory;
import app.address.Provider2;
import resources.ResourcesProvider;
import app.providers7.AppServiceProvider;

/**
 * Builds the picker router from five injected providers.
 */
public final class ImagePickerModelProvider implements Provider2 {
    private final ContextProvider contextProvider;
    private final AlbumModuleFactory albumProvider;
    private final AppServiceProvider configProvider;
    private final ImagePickerIntentFactoryProvider intentFactoryProvider;
    private final ImageGalleryPickerToggleProvider settingsProvider;

    public ImagePickerModelProvider(
            ContextProvider contextProvider,
            AlbumModuleFactory albumProvider,
            AppServiceProvider configProvider,
            ImagePickerIntentFactoryProvider intentFactoryProvider,
            ImageGalleryPickerToggleProvider settingsProvider
    ) {
        this.contextProvider = contextProvider;
        this.albumProvider = albumProvider;
        this.configProvider = configProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Every get() resolves all five providers again and returns a new ImagePickerRouterImpl.
        // Field names don't name what each provider yields: albumProvider gives a CameraModule,
        // configProvider a ResourcesProvider, settingsProvider the gallery picker toggle. A
        // provider returning another type throws ClassCastException.
        Context context = (Context) this.contextProvider.get();
        CameraModule albumProvider = (CameraModule) this.albumProvider.get();
        ResourcesProvider configProvider = (ResourcesProvider) this.configProvider.get();
        ImagePickerIntentFactory intentFactoryProvider = (ImagePickerIntentFactory) this.intentFactoryProvider.get();
        ImageGalleryPickerToggle settingsProvider = (ImageGalleryPickerToggle) this.settingsProvider.get();
        return new ImagePickerRouterImpl(context, albumProvider, configProvider, intentFactoryProvider, settingsProvider);
    }
}
