/*
 * Produces one of four switching injector factories on each get call, each built around the
 * component's getSelf result. Ids 0, 1 and 2 pick factories 2, 3 and 4, and any other id picks
 * SwitchingInjectorFactory5. Their fixed inner ids are 2, 3, 0 and 2 respectively.
 */
package app.injection;

import app.address.Provider3;

// Switching provider: switchId picks which injector factory to create.
final class InjectorProvider implements Provider3 {
    public final int switchId;
    final AppComponentImpl component;

    public InjectorProvider(AppComponentImpl appComponentImpl, int i) {
        this.switchId = i;
        this.component = appComponentImpl;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                return new SwitchingInjectorFactory2(AppComponentImpl.getSelf(this.component), 2);
            case 1:
                return new SwitchingInjectorFactory3(AppComponentImpl.getSelf(this.component), 3);
            case 2:
                return new SwitchingInjectorFactory4(AppComponentImpl.getSelf(this.component), 0);
            default:
                return new SwitchingInjectorFactory5(AppComponentImpl.getSelf(this.component), 2);
        }
    }
}
