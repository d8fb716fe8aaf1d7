/*
 * Builds a FavoritesInteractorImpl each time get() runs, from a DAO, a remote service and a
 * dispatcher provider taken from the three injected providers and cast to those types. The field
 * names do not match what they yield: the image uploader provider supplies the DAO and the adv
 * bottom provider supplies the dispatcher provider.
 */
package it.subito.favorites.impl;

import app.address.Provider2;

import app.favorites.FavoritesDao;

import app.favorites.FavoritesRemoteService;

import app.home.advbottom.AdvBottomProvider;

import remote.RemoteServiceProvider;

import it.subito.adin.impl.core.imageuploader.ImageUploaderProvider;

import it.subito.thread.api.DispatcherProvider;

public final class FavoritesViewModelFactory implements Provider2 {

    private final ImageUploaderProvider imageUploaderProvider;

    private final RemoteServiceProvider remoteServiceProvider;

    private final AdvBottomProvider advBottomProvider;

    public FavoritesViewModelFactory(ImageUploaderProvider imageUploaderProvider, RemoteServiceProvider remoteServiceProvider, AdvBottomProvider advBottomProvider) {
        this.imageUploaderProvider = imageUploaderProvider;
        this.remoteServiceProvider = remoteServiceProvider;
        this.advBottomProvider = advBottomProvider;
    }

    @Override // app.address.Provider2
    public final Object get() {
        // Each cast throws ClassCastException if a provider returns another type, which stops
        // construction before the later providers are called.
        FavoritesDao favoritesDao = (FavoritesDao) this.imageUploaderProvider.get();
        FavoritesRemoteService favoritesRemoteService = (FavoritesRemoteService) this.remoteServiceProvider.get();
        DispatcherProvider dispatcherProvider = (DispatcherProvider) this.advBottomProvider.get();
        return new FavoritesInteractorImpl(favoritesDao, favoritesRemoteService, dispatcherProvider);
    }
}
