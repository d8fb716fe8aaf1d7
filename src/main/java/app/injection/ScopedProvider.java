/*
 * Returns a new injector factory on each get call, chosen by switchId. Ids 0, 1 and 2 build
 * factories around the component's getSelf result, and any other id returns an
 * AdvertiserBottomSheetInjectorFactory.
 */
package app.injection;

import app.address.Provider3;

// Switching provider: switchId picks which injector factory to create.
final class ScopedProvider implements Provider3 {
    public final int switchId;
    final AppComponentImpl component;

    public ScopedProvider(AppComponentImpl appComponentImpl, int i) {
        this.switchId = i;
        this.component = appComponentImpl;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0:
                return new ActivityInjectorFactory(AppComponentImpl.getSelf(this.component), 4);
            case 1:
                return new TransactionsInjectorFactory(AppComponentImpl.getSelf(this.component), 2);
            case 2:
                return new QuasaRenOneInjectorFactory(AppComponentImpl.getSelf(this.component), 1);
            default:
                // getSelf is still called even though its result is dropped, since this factory's
                // constructor takes no arguments.
                AppComponentImpl.getSelf(this.component);
                return new AdvertiserBottomSheetInjectorFactory();
        }
    }
}
