/*
 * Creates a fresh injector factory each time get() runs, choosing by id: 0 FragmentInjectorFactory
 * with sub-id 4, 1 TransactionFragmentsInjectorFactory with 3, 2 AssistantInjectorFactory with 0,
 * otherwise PromoteShopFragmentFactory with 0. All of them take the component's getSelf result.
 */
package app.injection;

final class SwitchingProvider3 implements dagger.internal.Provider {
    public final int id;
    final AppComponentImpl component;

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new FragmentInjectorFactory(AppComponentImpl.getSelf(this.component), 4);
            case 1:
                return new TransactionFragmentsInjectorFactory(AppComponentImpl.getSelf(this.component), 3);
            case 2:
                return new AssistantInjectorFactory(AppComponentImpl.getSelf(this.component), 0);
            default:
                return new PromoteShopFragmentFactory(AppComponentImpl.getSelf(this.component), 0);
        }
    }

    public SwitchingProvider3(AppComponentImpl appComponentImpl, int i) {
        this.id = i;
        this.component = appComponentImpl;
    }
}
