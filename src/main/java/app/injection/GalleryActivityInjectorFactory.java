/*
 * Rejects a null instance or one that is not a GalleryActivity, then returns a new
 * GalleryActivityInjector that holds no state.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adingallery.impl.GalleryActivity;

final class GalleryActivityInjectorFactory implements AndroidInjector.Factory {
  @Override
  public AndroidInjector create(Object instance) {
    ((GalleryActivity) instance).getClass();
    return new GalleryActivityInjector();
  }
}
