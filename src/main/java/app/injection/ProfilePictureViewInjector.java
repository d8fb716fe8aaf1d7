/*
 * Sets the profilePictureEnabled toggle of a ProfilePictureView on bind. Each bind builds a new
 * ProfilePictureToggle from the component's remote toggle provider and
 * NoOpToggleProvider.INSTANCE.
 */
package app.injection;

import android.view.View;

import it.subito.userprofile.ui.ProfilePictureView;
import di.factories.ProfilePictureToggle;
import feature.toggles.BooleanRemoteToggleProvider;
import feature.toggles.NoOpToggleProvider;
import binding.ViewBinder;

final class ProfilePictureViewInjector implements ViewBinder {
  private final AppComponentImpl component;

  ProfilePictureViewInjector(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public void bind(View view) {
    ProfilePictureView pictureView = (ProfilePictureView) view;
    NoOpToggleProvider noOpProvider = NoOpToggleProvider.INSTANCE;
    // The object the provider returns is cast to BooleanRemoteToggleProvider, so another type
    // throws ClassCastException before the field is set.
    BooleanRemoteToggleProvider remoteProvider = (BooleanRemoteToggleProvider) AppComponentImpl.getRemoteToggleProvider(component).get();
    pictureView.profilePictureEnabled = new ProfilePictureToggle(remoteProvider, noOpProvider);
  }
}
