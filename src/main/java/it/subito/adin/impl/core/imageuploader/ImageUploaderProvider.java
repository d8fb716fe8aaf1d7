/*
 * Serves two unrelated bindings from one provider class, chosen by the type code fixed at
 * construction. Type 0 reads a ModelFactory from the source supplier and a DispatcherProvider from
 * the thread supplier to build an AdInMultiImageInteractorImpl. Every other value reads a
 * FavoritesDao and a DispatcherProvider to build a FavoritesLocalDataSourceImpl. A new object is
 * built on each get().
 */
package it.subito.adin.impl.core.imageuploader;

import app.address.Provider2;
import app.home.advbottom.AdvBottomProvider;
import app.util2.Supplier;
import it.subito.database.favorites.FavoritesDao;
import it.subito.database.favorites.FavoritesLocalDataSourceImpl;
import it.subito.thread.api.DispatcherProvider;
import source.SourceProvider;

public final class ImageUploaderProvider implements Provider2 {
    public final int type;
    private final Supplier sourceProvider;
    private final AdvBottomProvider threadProvider;

    public ImageUploaderProvider(Supplier sourceProvider, AdvBottomProvider threadProvider, int type) {
        this.type = type;
        this.sourceProvider = sourceProvider;
        this.threadProvider = threadProvider;
    }

    @Override
    public final Object get() {
        // type selects which instance this provider builds
        switch (this.type) {
            case 0: {
                // Case 0 needs the supplier to be a SourceProvider; any other Supplier paired with
                // type 0 fails with a ClassCastException.
                final ModelFactory modelFactory = (ModelFactory) ((SourceProvider) this.sourceProvider).get();
                final DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
                return new AdInMultiImageInteractorImpl(modelFactory, dispatcherProvider);
            }
            default: {
                final FavoritesDao dao = (FavoritesDao) this.sourceProvider.get();
                final DispatcherProvider dispatcherProvider = (DispatcherProvider) this.threadProvider.get();
                return new FavoritesLocalDataSourceImpl(dao, dispatcherProvider);
            }
        }
    }
}
