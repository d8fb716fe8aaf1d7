/*
 * Rejects a null instance or one that is not an AdvertiserBottomSheet, then returns a new injector
 * that gets neither the component nor the instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.publishedadsbottomsheet.impl.AdvertiserBottomSheet;

final class AdvertiserBottomSheetInjectorFactory implements AndroidInjector.Factory {
  @Override
  public AndroidInjector create(Object instance) {
    ((AdvertiserBottomSheet) instance).getClass();
    return new AdvertiserBottomSheetInjector();
  }
}
