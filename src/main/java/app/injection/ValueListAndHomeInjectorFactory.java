/*
 * Creates an injector for the given instance according to the fixed id: 0 for
 * AdinValueListBottomSheet, 1 for HomeFragmentImpl, 2 for FenveTorBottomSheet, and any other id
 * for ShopInfoActivity. The first three injectors get the component and the instance.
 * ShopInfoInjector gets only the component and receives the activity later through inject.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.impl.renbeto.steptwo.valuelist.AdinValueListBottomSheet;
import it.subito.home.impl.HomeFragmentImpl;
import it.subito.fenvetor.impl.FenveTorBottomSheet;
import it.subito.shops.impl.info.ShopInfoActivity;

// Creates the injector selected by switchId.
final class ValueListAndHomeInjectorFactory implements AndroidInjector.Factory {
  public final int switchId;

  private final AppComponentImpl component;

  public ValueListAndHomeInjectorFactory(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    switch(switchId) {
      // The cast plus getClass rejects a null instance or the wrong type first.
      case 0: ((AdinValueListBottomSheet) instance).getClass();
      return new AdinValueListBottomSheetInjector(component, (AdinValueListBottomSheet) instance);
      case 1: ((HomeFragmentImpl) instance).getClass();
      return new HomeFragmentInjector(component, (HomeFragmentImpl) instance);
      case 2: ((FenveTorBottomSheet) instance).getClass();
      return new FenveTorMembersInjector(component, (FenveTorBottomSheet) instance);
      default: ((ShopInfoActivity) instance).getClass();
      return new ShopInfoInjector(component);
    }
  }
}
