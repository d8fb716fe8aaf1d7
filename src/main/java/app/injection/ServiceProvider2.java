package app.injection;

import app.address.Provider3;

// Switching provider: switchId picks which injector factory to create.
final class ServiceProvider2 implements Provider3 {
    public final int switchId;
    final AppComponentImpl component;

    public ServiceProvider2(AppComponentImpl appComponentImpl, int i) {
        this.switchId = i;
        this.component = appComponentImpl;
    }

    /**
     * Builds a new factory per call; nothing is cached.
     */
    @Override
    public final Object get() {
        int i = this.switchId;
        if (i == 0) {
            return new TrxInjectorFactory(AppComponentImpl.getSelf(this.component), 2);
        }
        if (i == 1) {
            return new MultiActivityInjectorFactory(AppComponentImpl.getSelf(this.component), 0);
        }
        if (i == 2) {
            return new MultiInjectorFactory(AppComponentImpl.getSelf(this.component), 2);
        }
        // Ids other than 0, 1 or 2 land here; RalveDorInjectorFactory takes no component.
        AppComponentImpl.getSelf(this.component);
        return new RalveDorInjectorFactory();
    }
}
