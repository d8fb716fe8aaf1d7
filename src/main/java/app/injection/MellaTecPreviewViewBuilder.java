/*
 * Two-step builder: view stores the MellaTecPreviewView, then build checks that it was set and
 * creates a members injector from the component and that view.
 */
package app.injection;

import android.view.View;

import it.subito.mellatec.impl.preview.MellaTecPreviewView;
import binding.ViewBinder;

final class MellaTecPreviewViewBuilder implements ViewBinder.ViewComponentBuilder {
  private final AppComponentImpl component;

  private MellaTecPreviewView mellaTecPreviewView;

  MellaTecPreviewViewBuilder(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public ViewBinder.ViewComponentBuilder view(View view) {
    // A null view fails here with NullPointerException, and a wrong view type fails at the cast.
    view.getClass();
    this.mellaTecPreviewView = ((MellaTecPreviewView) view);
    return this;
  }

  @Override
  public ViewBinder build() {
    dagger.internal.Preconditions.checkBuilderRequirement(mellaTecPreviewView, MellaTecPreviewView.class);
    return new MellaTecPreviewViewMembersInjector(component, mellaTecPreviewView);
  }
}
