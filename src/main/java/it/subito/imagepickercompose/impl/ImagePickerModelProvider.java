/*
 * Dependency provider for ImagePickerRouterImpl: each get() call resolves its five providers and
 * builds a new router from them, so no instance is shared between calls.
 */
package it.subito.imagepickercompose.impl;

import android.content.Context;

import renravel.ImageGalleryPickerToggle;
import javax.inject.Provider;

import app.address.Provider2;
import resources.ResourcesProvider;

public final class ImagePickerModelProvider implements Provider2 {
    private final Provider<?> contextProvider;
    private final Provider<?> albumProvider;
    private final Provider<?> configProvider;
    private final Provider<?> intentFactoryProvider;
    private final Provider<?> settingsProvider;

    public ImagePickerModelProvider(
            Provider<?> contextProvider,
            Provider<?> albumProvider,
            Provider<?> configProvider,
            Provider<?> intentFactoryProvider,
            Provider<?> settingsProvider
    ) {
        this.contextProvider = contextProvider;
        this.albumProvider = albumProvider;
        this.configProvider = configProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Each resolved object is cast to the type the router needs; a provider that yields
        // another type throws ClassCastException.
        Context context = (Context) this.contextProvider.get();
        CameraModule albumProvider = (CameraModule) this.albumProvider.get();
        ResourcesProvider configProvider = (ResourcesProvider) this.configProvider.get();
        ImagePickerIntentFactory intentFactoryProvider = (ImagePickerIntentFactory) this.intentFactoryProvider.get();
        ImageGalleryPickerToggle settingsProvider = (ImageGalleryPickerToggle) this.settingsProvider.get();
        // Arguments go to the router in the same order the providers were given to the
        // constructor: Context, CameraModule, ResourcesProvider, ImagePickerIntentFactory,
        // ImageGalleryPickerToggle.
        return new ImagePickerRouterImpl(context, albumProvider, configProvider, intentFactoryProvider, settingsProvider);
    }
}
