/*
 * Takes a ProfilePictureView through view, then build verifies that it was supplied and returns a
 * ProfilePictureViewInjector that carries only the component.
 */
package app.injection;

import android.view.View;

import it.subito.userprofile.ui.ProfilePictureView;
import binding.ViewBinder;

final class ProfilePictureViewBuilder implements ViewBinder.ViewComponentBuilder {
  private final AppComponentImpl component;

  private ProfilePictureView profilePictureView;

  ProfilePictureViewBuilder(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public ViewBinder.ViewComponentBuilder view(View view) {
    view.getClass();
    this.profilePictureView = ((ProfilePictureView) view);
    return this;
  }

  @Override
  public ViewBinder build() {
    // Calling build before view throws IllegalStateException from this Dagger check.
    dagger.internal.Preconditions.checkBuilderRequirement(profilePictureView, ProfilePictureView.class);
    return new ProfilePictureViewInjector(component);
  }
}
