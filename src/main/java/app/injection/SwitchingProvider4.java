/*
 * On each get(), constructs the injector factory for the id set at construction: 0
 * FragmentInjectorFactory6 with sub-id 3, 1 BuyerFragmentInjectorFactory with 1, and any other id
 * but 2 FragmentActivityInjectorFactory2 with 1. Each of these gets the component's getSelf
 * result. Id 2 returns an AutocompleteInjectorFactory built with no arguments.
 */
package app.injection;

final class SwitchingProvider4 implements dagger.internal.Provider {
    public final int id;
    final AppComponentImpl component;

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new FragmentInjectorFactory6(AppComponentImpl.getSelf(this.component), 3);
            case 1:
                return new BuyerFragmentInjectorFactory(AppComponentImpl.getSelf(this.component), 1);
            case 2:
                AppComponentImpl.getSelf(this.component);
                return new AutocompleteInjectorFactory();
            default:
                return new FragmentActivityInjectorFactory2(AppComponentImpl.getSelf(this.component), 1);
        }
    }

    public SwitchingProvider4(AppComponentImpl appComponentImpl, int i) {
        this.id = i;
        this.component = appComponentImpl;
    }
}
