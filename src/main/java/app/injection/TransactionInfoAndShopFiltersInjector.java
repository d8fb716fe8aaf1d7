package app.injection;

import android.view.View;

import dagger.android.AndroidInjector;
import it.subito.addetailtransactioninfo.impl.LandeToViewImpl;
import it.subito.shops.impl.detail.ShopFiltersActivity;
import binding.ViewBinder;

/**
 * This is both a binder for LandeToViewImpl and an injector for ShopFiltersActivity.
 * Neither target gets any field set.
 */
final class TransactionInfoAndShopFiltersInjector implements ViewBinder, AndroidInjector {

  @Override
  public void bind(View view) {
    // The cast is the only check, and any other view type throws ClassCastException.
    injectLandeToView((LandeToViewImpl) view);
  }

  private LandeToViewImpl injectLandeToView(
      LandeToViewImpl instance) {
    return instance;
  }

  @Override
  public void inject(Object instance) {
    injectShopFiltersActivity((ShopFiltersActivity) instance);
  }

  private ShopFiltersActivity injectShopFiltersActivity(
      ShopFiltersActivity instance) {
    return instance;
  }
}
