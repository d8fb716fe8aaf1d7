/*
 * Injects a ShopInfoActivity through its generated setter helpers: the presenter comes from the
 * component's router provider, and the map controller is a new MapFragmentFactory on every inject.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.map.impl.MapFragmentFactory;
import it.subito.shops.impl.info.ShopInfoActivity;
import it.subito.shops.impl.info.ShopInfoActivityInjector;
import ad.navigation.AdIntentFactory;

final class ShopInfoInjector implements AndroidInjector {
  private final AppComponentImpl component;

  /**
   * Only the component is stored; ValueListAndHomeInjectorFactory creates this injector for any id
   * other than 0, 1 and 2.
   */
  ShopInfoInjector(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    injectShopInfoActivity((ShopInfoActivity) instance);
  }

  private ShopInfoActivity injectShopInfoActivity(ShopInfoActivity instance) {
    ShopInfoActivityInjector.setPresenter(instance, AppComponentImpl.getMellaTecRouterProvider(component).get());
    ShopInfoActivityInjector.setMapController(instance, new MapFragmentFactory());
    return instance;
  }
}
