/*
 * Builds a fresh ImagePickerAlbumModelImpl on every get(), resolving both dependencies anew each
 * time; the first provider must yield a CameraModule and the second an ImagePickerView.
 */
package it.subito.imagepickercompose.impl.album;

import app.address.Provider2;
import it.subito.imagepickercompose.impl.CameraModule;
import it.subito.imagepickercompose.impl.ImagePickerView;
import providers.ExtraValueProvider;

public final class ImagePickerAlbumModelFactory implements Provider2 {
   private final ExtraValueProvider configProvider;

   private final AlbumModuleFactory useCaseProvider;

   public ImagePickerAlbumModelFactory(AlbumModuleFactory useCaseProvider, ExtraValueProvider configProvider) {
      this.useCaseProvider = useCaseProvider;
      this.configProvider = configProvider;
   }

   @Override
   public final Object get() {
      // A provider that returns any other type fails here with ClassCastException, not when the
      // factory is constructed.
      return new ImagePickerAlbumModelImpl((CameraModule)this.useCaseProvider.get(), (ImagePickerView)this.configProvider.get());
   }
}
