/*
 * Holds an AdGeneralInfoViewImpl given through view, then build checks that it was set before
 * returning an injector, so view must be called first.
 */
package app.injection;

import android.view.View;

import it.subito.addetailgeneralinfo.impl.AdGeneralInfoViewImpl;
import binding.ViewBinder;

final class AdGeneralInfoViewBuilder implements ViewBinder.ViewComponentBuilder {
  private AdGeneralInfoViewImpl adGeneralInfoView;

  @Override
  public ViewBinder.ViewComponentBuilder view(View view) {
    // getClass throws NullPointerException for a null view, before the cast.
    view.getClass();
    this.adGeneralInfoView = ((AdGeneralInfoViewImpl) view);
    return this;
  }

  @Override
  public ViewBinder build() {
    // Throws IllegalStateException when view was never called.
    dagger.internal.Preconditions.checkBuilderRequirement(adGeneralInfoView, AdGeneralInfoViewImpl.class);
    return new AdGeneralInfoViewInjector();
  }
}
