/*
 * Each get builds a new object from the fixed id: id 0 gives a PromoteFragmentInjectorFactory with
 * id 0, id 1 a DiscoverTuttoSubitoViewSubcomponentBuilder, and any other id an
 * ImageGalleryFragmentFactory that takes only the component.
 */
package app.injection;

// Returns the injector factory or view builder selected by switchId.
final class PromoteFragmentSwitchingProvider implements dagger.internal.Provider {
  final AppComponentImpl component;

  public final int switchId;

  public PromoteFragmentSwitchingProvider(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final Object get() {
    switch(switchId) {
      case 0: return new PromoteFragmentInjectorFactory(AppComponentImpl.getSelf(component), 0);
      case 1: AppComponentImpl.getSelf(component);
      return new DiscoverTuttoSubitoViewSubcomponentBuilder();
      default: return new ImageGalleryFragmentFactory(AppComponentImpl.getSelf(component));
    }
  }
}
