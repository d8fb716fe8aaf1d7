/*
 * Builds a new object on each get, picked by the id fixed at construction: id 0 gives a
 * MultiActivityInjectorFactory with id 2, id 1 a GarneLioMethodsViewSubcomponentBuilder, and any
 * other id an ImagePickerInjectorFactory with id 0.
 */
package app.injection;

// Returns the injector factory or view builder selected by switchId.
final class MultiActivitySwitchingProvider implements dagger.internal.Provider {
  final AppComponentImpl component;

  public final int switchId;

  public MultiActivitySwitchingProvider(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final Object get() {
    switch(switchId) {
      case 0: return new MultiActivityInjectorFactory(AppComponentImpl.getSelf(component), 2);
      case 1: AppComponentImpl.getSelf(component);
      return new GarneLioMethodsViewSubcomponentBuilder();
      default: return new ImagePickerInjectorFactory(AppComponentImpl.getSelf(component), 0);
    }
  }
}
