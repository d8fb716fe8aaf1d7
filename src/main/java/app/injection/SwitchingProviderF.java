/*
 * A Provider whose get returns a new injector factory for the id fixed at construction. Ids 0 and
 * 1 both give InformativeInjectorFactory, id 2 DialogFragmentInjectorFactory, and any other value
 * AssistantInjectorFactory. Every factory is built from AppComponentImpl.getSelf of the stored
 * component and none is cached.
 */
package app.injection;

final class SwitchingProviderF implements dagger.internal.Provider {
    final AppComponentImpl appComponent;
    public final int id;

    @Override
    public final Object get() {
        int i = this.id;
        if (i == 0) {
            AppComponentImpl appComponentImpl = this.appComponent;
            return new InformativeInjectorFactory(AppComponentImpl.getSelf(appComponentImpl), 1);
        } else if (i == 1) {
            AppComponentImpl appComponentImpl2 = this.appComponent;
            // Same type as case 0 with the second argument swapped, 0 here against 1 there, so the
            // two ids give differently configured factories.
            return new InformativeInjectorFactory(AppComponentImpl.getSelf(appComponentImpl2), 0);
        } else if (i == 2) {
            AppComponentImpl appComponentImpl3 = this.appComponent;
            return new DialogFragmentInjectorFactory(AppComponentImpl.getSelf(appComponentImpl3), 1);
        } else {
            AppComponentImpl appComponentImpl4 = this.appComponent;
            return new AssistantInjectorFactory(AppComponentImpl.getSelf(appComponentImpl4), 1);
        }
    }

    public SwitchingProviderF(AppComponentImpl appComponent2, int i) {
        this.appComponent = appComponent2;
        this.id = i;
    }
}
