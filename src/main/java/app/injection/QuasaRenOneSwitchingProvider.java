/*
 * Each get returns a new object chosen by the fixed id: 0 gives a QuasaRenOneInjectorFactory with
 * id 2, and 1 gives an AdGeneralInfoViewBuilder. Any other id gives a
 * ValueListAndHomeInjectorFactory with id 1, whose create then makes a HomeFragmentInjector.
 */
package app.injection;

// Returns the injector factory or view builder selected by switchId.
final class QuasaRenOneSwitchingProvider implements dagger.internal.Provider {
  final AppComponentImpl component;

  public final int switchId;

  public QuasaRenOneSwitchingProvider(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final Object get() {
    switch(switchId) {
      case 0: return new QuasaRenOneInjectorFactory(AppComponentImpl.getSelf(component), 2);
      case 1: AppComponentImpl.getSelf(component);
      return new AdGeneralInfoViewBuilder();
      default: return new ValueListAndHomeInjectorFactory(AppComponentImpl.getSelf(component), 1);
    }
  }
}
