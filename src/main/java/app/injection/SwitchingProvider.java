/*
 * A Provider whose get() builds a new injector factory on each call, picked by the id fixed at
 * construction: 0 SwitchingAuthInjectorFactory, 1 TransactionFragmentsInjectorFactory, 2
 * ServiceInjectorFactory, and any other id PrefixesListInjectorFactory. Each factory gets the
 * component's getSelf result and its own fixed sub-id.
 */
package app.injection;

final class SwitchingProvider implements dagger.internal.Provider {
    public final int id;
    final AppComponentImpl component;

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new SwitchingAuthInjectorFactory(AppComponentImpl.getSelf(this.component), 1);
            case 1:
                return new TransactionFragmentsInjectorFactory(AppComponentImpl.getSelf(this.component), 1);
            case 2:
                return new ServiceInjectorFactory(AppComponentImpl.getSelf(this.component), 3);
            default:
                return new PrefixesListInjectorFactory(AppComponentImpl.getSelf(this.component), 0);
        }
    }

    public SwitchingProvider(AppComponentImpl appComponentImpl, int i) {
        this.id = i;
        this.component = appComponentImpl;
    }
}
