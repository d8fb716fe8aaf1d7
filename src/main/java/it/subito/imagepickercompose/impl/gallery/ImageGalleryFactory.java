/*
 * Creates a new ImageGalleryDataSourceImpl on each get(), wiring it to a context and a dispatcher
 * provider; both are fetched from their providers at that moment rather than held by the factory.
 */
package it.subito.imagepickercompose.impl.gallery;

import android.content.Context;

import app.address.Provider2;
import app.home.advbottom.AdvBottomProvider;
import app.injection.ContextProvider;
import it.subito.thread.api.DispatcherProvider;

public final class ImageGalleryFactory implements Provider2 {
   private final ContextProvider contextProvider;
   private final AdvBottomProvider threadProvider;

   public ImageGalleryFactory(AdvBottomProvider threadProvider, ContextProvider contextProvider) {
      this.threadProvider = threadProvider;
      this.contextProvider = contextProvider;
   }

   @Override
   public final Object get() {
      // The thread provider's result must be a DispatcherProvider, or this cast throws
      // ClassCastException.
      DispatcherProvider dispatcherProvider = (DispatcherProvider)this.threadProvider.get();
      Context context = this.contextProvider.get();
      return new ImageGalleryDataSourceImpl(context, dispatcherProvider);
   }
}
