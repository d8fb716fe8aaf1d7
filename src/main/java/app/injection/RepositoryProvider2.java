/*
 * Chooses among four injector factory types with an if chain on switchId. Ids 0, 1 and 2 match one
 * type each, and any other value yields a FragmentInjectorFactory2 with inner id 1. Every call
 * creates a new factory around the component's getSelf result.
 */
package app.injection;

import app.address.Provider3;

// Switching provider: switchId picks which injector factory to create.
final class RepositoryProvider2 implements Provider3 {
    public final int switchId;
    final AppComponentImpl component;

    public RepositoryProvider2(AppComponentImpl appComponentImpl, int i) {
        this.switchId = i;
        this.component = appComponentImpl;
    }

    @Override
    public final Object get() {
        int i = this.switchId;
        if (i == 0) {
            return new BottomSheetInjectorFactory(AppComponentImpl.getSelf(this.component), 0);
        }
        if (i == 1) {
            return new ShipmentInjectorFactory(AppComponentImpl.getSelf(this.component), 1);
        }
        if (i == 2) {
            return new FlowActivityFragmentFactory(AppComponentImpl.getSelf(this.component), 0);
        }
        return new FragmentInjectorFactory2(AppComponentImpl.getSelf(this.component), 1);
    }
}
