/*
 * Chooses which fragment injector to build from the id fixed at construction. Id 0 builds one for
 * a TorveToNegativeTYPFragment, and every other id builds one for a PayPalFormFragment. Both
 * injectors receive the component and the instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.transactions.impl.actions.close.negativetyp.TorveToNegativeTYPFragment;
import it.subito.transactions.impl.actions.sellershowpurchase.paypal.PayPalFormFragment;

// Creates the injector selected by switchId.
final class DisputeFragmentInjectorFactory implements AndroidInjector.Factory {
  public final int switchId;

  private final AppComponentImpl component;

  public DisputeFragmentInjectorFactory(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final AndroidInjector create(Object instance) {
    switch(switchId) {
      // The cast and getClass reject a wrong type or a null instance before any injector is built.
      case 0: ((TorveToNegativeTYPFragment) instance).getClass();
      return new TorveToNegativeTYPFragmentInjector(component, (TorveToNegativeTYPFragment) instance);
      default: ((PayPalFormFragment) instance).getClass();
      return new PayPalFormFragmentMembersInjector(component, (PayPalFormFragment) instance);
    }
  }
}
