/*
 * On each get, builds a new object chosen by the fixed id: 0 gives a TrxInjectorFactory with id 1,
 * which is the SellerShippingLabelFragment branch. Id 1 gives an AdEvmeRioViewSubcomponentBuilder,
 * and any other id a ReplyInjectorFactory with id 1.
 */
package app.injection;

// Returns the injector factory or view builder selected by switchId.
final class TrxSwitchingProvider implements dagger.internal.Provider {
  final AppComponentImpl component;

  public final int switchId;

  public TrxSwitchingProvider(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final Object get() {
    switch(switchId) {
      case 0: return new TrxInjectorFactory(AppComponentImpl.getSelf(component), 1);
      case 1: AppComponentImpl.getSelf(component);
      return new AdEvmeRioViewSubcomponentBuilder();
      default: return new ReplyInjectorFactory(AppComponentImpl.getSelf(component), 1);
    }
  }
}
