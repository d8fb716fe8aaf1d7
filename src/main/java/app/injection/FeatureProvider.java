/*
 * Resolves switchId with an if chain: ids 0, 1 and 2 each return their own factory type, and every
 * other value returns a SwitchingInjectorFactory with inner id 2. Each get call creates a new
 * factory around the component returned by getSelf, with its own fixed inner id.
 */
package app.injection;

import app.address.Provider3;

// Switching provider: switchId picks which injector factory to create.
final class FeatureProvider implements Provider3 {
    public final int switchId;
    final AppComponentImpl component;

    public FeatureProvider(AppComponentImpl appComponentImpl, int i) {
        this.switchId = i;
        this.component = appComponentImpl;
    }

    @Override
    public final Object get() {
        int i = this.switchId;
        if (i == 0) {
            return new ActivityFragmentInjectorFactory(AppComponentImpl.getSelf(this.component), 2);
        }
        if (i == 1) {
            return new PrefixesListInjectorFactory(AppComponentImpl.getSelf(this.component), 1);
        }
        if (i == 2) {
            return new FragmentInjectorFactory3(AppComponentImpl.getSelf(this.component), 1);
        }
        return new SwitchingInjectorFactory(AppComponentImpl.getSelf(this.component), 2);
    }
}
