/*
 * Each get returns a new object chosen by the fixed id: id 0 gives a
 * ThankYouFragmentInjectorFactory with id 2, id 1 a LandeToViewBuilder, and every other id an
 * AlbumFragmentInjectorFactory that takes only the component.
 */
package app.injection;

// Returns the injector factory or view builder selected by switchId.
final class ThankYouFragmentSwitchingProvider implements dagger.internal.Provider {
  final AppComponentImpl component;

  public final int switchId;

  public ThankYouFragmentSwitchingProvider(AppComponentImpl component, int switchId) {
    this.switchId = switchId;
    this.component = component;
  }

  @Override
  public final Object get() {
    switch(switchId) {
      case 0: return new ThankYouFragmentInjectorFactory(AppComponentImpl.getSelf(component), 2);
      case 1: AppComponentImpl.getSelf(component);
      return new LandeToViewBuilder();
      default: return new AlbumFragmentInjectorFactory(AppComponentImpl.getSelf(component));
    }
  }
}
