/*
 * Makes a GalleryFragmentInjector for each GalleryFragment it is given, passing the stored
 * component and the instance once its type and non-null value are checked.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adingallery.impl.gallery.GalleryFragment;

final class GalleryFragmentInjectorFactory implements AndroidInjector.Factory {
  private final AppComponentImpl component;

  GalleryFragmentInjectorFactory(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public AndroidInjector create(Object instance) {
    ((GalleryFragment) instance).getClass();
    return new GalleryFragmentInjector(component, (GalleryFragment) instance);
  }
}
