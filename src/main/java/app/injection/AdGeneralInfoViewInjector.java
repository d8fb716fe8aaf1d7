/*
 * Binds an AdGeneralInfoViewImpl without setting any field, so the only effect of bind is the
 * cast, which rejects other view types.
 */
package app.injection;

import android.view.View;

import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewImpl;
import binding.ViewBinder;

final class AdGeneralInfoViewInjector implements ViewBinder {
  @Override
  public void bind(View view) {
    injectAdGeneralInfoView((AdGeneralInfoViewImpl) view);
  }

  private AdGeneralInfoViewImpl injectAdGeneralInfoView(AdGeneralInfoViewImpl instance) {
    return instance;
  }
}
