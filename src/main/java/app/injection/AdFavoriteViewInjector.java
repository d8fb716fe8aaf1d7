/*
 * Sets the three dependency fields of an AdFavoriteView on bind: a new SnackbarFactory each time,
 * the component's login router, and the object from FavoriteThresholdDialogProvider.getInstance as
 * event tracker.
 */
package app.injection;

import android.view.View;

import app.favorites.provider.FavoriteThresholdDialogProvider;
import it.subito.addetail.impl.ui.blocks.favorite.view.AdFavoriteView;
import it.subito.common.ui.widget.SnackbarFactory;
import binding.ViewBinder;

final class AdFavoriteViewInjector implements ViewBinder {
  private final AppComponentImpl component;

  AdFavoriteViewInjector(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public void bind(View view) {
    // Any other view type throws ClassCastException here, before any field is set.
    injectAdFavoriteView((AdFavoriteView) view);
  }

  private AdFavoriteView injectAdFavoriteView(AdFavoriteView instance) {
    instance.snackbarFactory = new SnackbarFactory();
    instance.loginRouter = AppComponentImpl.getLoginRouter(component);
    instance.eventTracker = FavoriteThresholdDialogProvider.getInstance();
    return instance;
  }
}
