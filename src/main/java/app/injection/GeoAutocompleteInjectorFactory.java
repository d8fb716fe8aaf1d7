package app.injection;

import dagger.android.AndroidInjector;
import it.subito.geoautocomplete.impl.GeoAutocompleteActivity;
import it.subito.promote.impl.thankyoupage.PromoteThankYouPageActivity;
import app.marker.MessagingResourceProvider;

// Creates the injector selected by switchId.
final class GeoAutocompleteInjectorFactory implements AndroidInjector.Factory {
  public final int switchId;

  private final AppComponentImpl component;

  public GeoAutocompleteInjectorFactory(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    // Both cases build ActivityInjector, but through different constructors. Only the geo case
    // passes a MessagingResourceProvider. Every id but 0 expects a PromoteThankYouPageActivity.
    switch(switchId) {
      case 0: ((GeoAutocompleteActivity) instance).getClass();
      return new ActivityInjector(component, new MessagingResourceProvider(), (GeoAutocompleteActivity) instance);
      default: ((PromoteThankYouPageActivity) instance).getClass();
      return new ActivityInjector(component, (PromoteThankYouPageActivity) instance);
    }
  }
}
