/*
 * A Provider whose get returns a new injector factory chosen by the id fixed at construction. Id 0
 * gives QuasaRenOneInjectorFactory, id 1 FragmentInjectorFactory6, and 2 or any other value
 * ActivityInjectorFactory. Each call constructs a fresh factory and nothing is cached. Every
 * factory receives the result of AppComponentImpl.getSelf on the stored component.
 */
package app.injection;

final class SwitchingProviderB implements dagger.internal.Provider {
    final AppComponentImpl appComponent;
    public final int id;

    @Override
    public final Object get() {
        int i = this.id;
        if (i == 0) {
            AppComponentImpl appComponentImpl = this.appComponent;
            return new QuasaRenOneInjectorFactory(AppComponentImpl.getSelf(appComponentImpl), 0);
        } else if (i == 1) {
            AppComponentImpl appComponentImpl2 = this.appComponent;
            return new FragmentInjectorFactory6(AppComponentImpl.getSelf(appComponentImpl2), 2);
        } else if (i == 2) {
            AppComponentImpl appComponentImpl3 = this.appComponent;
            // Id 2 and the fallthrough case share the ActivityInjectorFactory type and differ only
            // in the second argument, 1 here and 3 below.
            return new ActivityInjectorFactory(AppComponentImpl.getSelf(appComponentImpl3), 1);
        } else {
            AppComponentImpl appComponentImpl4 = this.appComponent;
            return new ActivityInjectorFactory(AppComponentImpl.getSelf(appComponentImpl4), 3);
        }
    }

    public SwitchingProviderB(AppComponentImpl appComponent2, int i) {
        this.appComponent = appComponent2;
        this.id = i;
    }
}
