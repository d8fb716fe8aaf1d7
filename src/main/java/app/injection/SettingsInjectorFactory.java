/*
 * Maps the fixed id to a ViewAndMembersInjectorSubcomponent. Id 0 expects a
 * PrivacySettingsFragment and picks subcomponent id 1, and any other id expects a
 * ShopContactActivity and picks id 2.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.settings.core.impl.privacy.PrivacySettingsFragment;
import it.subito.shops.impl.contact.ShopContactActivity;

// Creates the injector selected by switchId.
final class SettingsInjectorFactory implements AndroidInjector.Factory {
  public final int switchId;

  private final AppComponentImpl component;

  public SettingsInjectorFactory(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    switch(switchId) {
      case 0: ((PrivacySettingsFragment) instance).getClass();
      // Only the component and the number go to the subcomponent; the instance is only checked for
      // type and null.
      return new ViewAndMembersInjectorSubcomponent(component, 1);
      default: ((ShopContactActivity) instance).getClass();
      return new ViewAndMembersInjectorSubcomponent(component, 2);
    }
  }
}
