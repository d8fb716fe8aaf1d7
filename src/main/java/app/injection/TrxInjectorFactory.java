/*
 * Builds an injector for the instance by the fixed id: 0 for a TorveToPositiveTYPFragment, 1 for a
 * SellerShippingLabelFragment, and any other id for a TrxActivity, each receiving the component
 * and the instance. TrxSwitchingProvider creates this factory with id 1, so the factory it returns
 * makes a SellerShippingLabelFragmentInjector.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.transactions.impl.TrxActivity;
import it.subito.transactions.impl.actions.close.positivetyp.TorveToPositiveTYPFragment;
import it.subito.transactions.impl.actions.sellermanageshipment.shippinglabel.SellerShippingLabelFragment;

// Creates the injector selected by switchId.
final class TrxInjectorFactory implements AndroidInjector.Factory {
  public final int switchId;

  private final AppComponentImpl component;

  public TrxInjectorFactory(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    switch(switchId) {
      case 0: ((TorveToPositiveTYPFragment) instance).getClass();
      return new TorveToPositiveTYPInjector(component, (TorveToPositiveTYPFragment) instance);
      case 1: ((SellerShippingLabelFragment) instance).getClass();
      return new SellerShippingLabelFragmentInjector(component, (SellerShippingLabelFragment) instance);
      // A null or mistyped instance fails here before any injector is made.
      default: ((TrxActivity) instance).getClass();
      return new TrxActivityInjector(component, (TrxActivity) instance);
    }
  }
}
