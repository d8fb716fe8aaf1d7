/*
 * Injects a GalleryActivity without setting any field, so inject only casts, and any other type
 * fails with ClassCastException.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adingallery.impl.GalleryActivity;

final class GalleryActivityInjector implements AndroidInjector {
  @Override
  public void inject(Object instance) {
    injectGalleryActivity((GalleryActivity) instance);
  }

  private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
    return instance;
  }
}
