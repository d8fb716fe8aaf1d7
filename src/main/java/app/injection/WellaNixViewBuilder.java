/*
 * Stores a WellaNixViewImpl from view and, in build, checks that it was set before returning a
 * WellaNixViewInjector that carries no state.
 */
package app.injection;

import android.view.View;

import it.subito.home.impl.widgets.wellanix.WellaNixViewImpl;
import binding.ViewBinder;

final class WellaNixViewBuilder implements ViewBinder.ViewComponentBuilder {
  private WellaNixViewImpl wellaNixView;

  @Override
  public ViewBinder.ViewComponentBuilder view(View view) {
    // A null view throws NullPointerException here.
    view.getClass();
    this.wellaNixView = ((WellaNixViewImpl) view);
    return this;
  }

  @Override
  public ViewBinder build() {
    dagger.internal.Preconditions.checkBuilderRequirement(wellaNixView, WellaNixViewImpl.class);
    return new WellaNixViewInjector();
  }
}
