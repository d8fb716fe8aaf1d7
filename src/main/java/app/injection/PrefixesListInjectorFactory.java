/*
 * Builds an injector chosen by the fixed id. Id 0 gives one tied to the PrefixesListBottomSheet
 * instance, and every other id gives one for a VerticalCactusDialogFragment.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.phoneverificationwidget.impl.phonenumber.prefix.PrefixesListBottomSheet;
import it.subito.vertical.api.view.widget.VerticalCactusDialogFragment;

// Creates the injector selected by switchId.
final class PrefixesListInjectorFactory implements AndroidInjector.Factory {
  public final int switchId;

  private final AppComponentImpl component;

  public PrefixesListInjectorFactory(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    switch(switchId) {
      case 0: ((PrefixesListBottomSheet) instance).getClass();
      return new PrefixesListBottomSheetInjector(component, (PrefixesListBottomSheet) instance);
      default: ((VerticalCactusDialogFragment) instance).getClass();
      // This injector receives only the component; the instance is cast and null-checked but not
      // passed on.
      return new VerticalCactusDialogFragmentMembersInjector(component);
    }
  }
}
