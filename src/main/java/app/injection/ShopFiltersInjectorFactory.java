package app.injection;

import dagger.android.AndroidInjector;
import it.subito.shops.impl.detail.ShopFiltersActivity;

final class ShopFiltersInjectorFactory implements AndroidInjector.Factory {
  @Override
  public AndroidInjector create(Object instance) {
    ((ShopFiltersActivity) instance).getClass();
    // This reuses the injector class that also binds LandeToViewImpl. It sets nothing on
    // the activity.
    return new TransactionInfoAndShopFiltersInjector();
  }
}
