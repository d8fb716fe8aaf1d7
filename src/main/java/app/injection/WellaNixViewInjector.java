/*
 * Binds a WellaNixViewImpl without setting any fields, so bind only checks, through the cast, that
 * the view is a WellaNixViewImpl.
 */
package app.injection;

import android.view.View;

import it.subito.home.impl.widgets.wellanix.WellaNixViewImpl;
import binding.ViewBinder;

final class WellaNixViewInjector implements ViewBinder {
  @Override
  public void bind(View view) {
    injectWellaNixView((WellaNixViewImpl) view);
  }

  private WellaNixViewImpl injectWellaNixView(WellaNixViewImpl instance) {
    return instance;
  }
}
