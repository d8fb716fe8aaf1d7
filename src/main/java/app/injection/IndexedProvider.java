/*
 * Builds a fresh object per get, picked by kind: 0 makes a ShipmentInjectorFactory with kind 0, 1
 * an AdvertiserProHeaderViewBuilder, and any other value an ActivityInjectorFactory with kind 2,
 * all over getSelf's component.
 */
package app.injection;

final class IndexedProvider implements dagger.internal.Provider {
    public final int kind;
    final AppComponentImpl component;

    public IndexedProvider(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (kind){
            case 0:
                return new ShipmentInjectorFactory(AppComponentImpl.getSelf(component), 0);

            case 1:
                return new AdvertiserProHeaderViewBuilder(AppComponentImpl.getSelf(component));

            default:
                return new ActivityInjectorFactory(AppComponentImpl.getSelf(component), 2);
        }
    }
}
