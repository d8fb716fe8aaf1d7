/*
 * Builds a new object on each get, chosen by the fixed id: id 0 gives a FragmentsInjectorFactory
 * set to id 3, id 1 a BoxInfoViewBuilder, and any other id an ActivityInjectorFactory set to id 1.
 */
package app.injection;

// Returns the injector factory or view builder selected by switchId.
final class FragmentsSwitchingProvider implements dagger.internal.Provider {
  final AppComponentImpl component;

  public final int switchId;

  public FragmentsSwitchingProvider(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final Object get() {
    switch(switchId) {
      case 0: return new FragmentsInjectorFactory(AppComponentImpl.getSelf(component), 3);
      case 1: AppComponentImpl.getSelf(component);
      return new BoxInfoViewBuilder();
      default: return new ActivityInjectorFactory(AppComponentImpl.getSelf(component), 1);
    }
  }
}
