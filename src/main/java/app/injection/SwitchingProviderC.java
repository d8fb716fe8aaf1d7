/*
 * A Provider whose get builds a new injector factory for the id fixed at construction. Id 0 gives
 * SettingsInjectorFactory, id 1 BuyerFragmentInjectorFactory2, id 2 FragmentInjectorFactory4, and
 * any other value PhoneVerificationInjectorFactory. Nothing is cached, so repeated get calls
 * return distinct objects.
 */
package app.injection;

final class SwitchingProviderC implements dagger.internal.Provider {
    final AppComponentImpl appComponent;
    public final int id;

    @Override
    public final Object get() {
        int i = this.id;
        if (i == 0) {
            AppComponentImpl appComponentImpl = this.appComponent;
            return new SettingsInjectorFactory(AppComponentImpl.getSelf(appComponentImpl), 1);
        } else if (i == 1) {
            AppComponentImpl appComponentImpl2 = this.appComponent;
            return new BuyerFragmentInjectorFactory2(AppComponentImpl.getSelf(appComponentImpl2), 2);
        } else if (i == 2) {
            AppComponentImpl appComponentImpl3 = this.appComponent;
            return new FragmentInjectorFactory4(AppComponentImpl.getSelf(appComponentImpl3), 1);
        } else {
            AppComponentImpl.getSelf(this.appComponent);
            // Unlike the other cases, this factory is constructed with no arguments, so it gets
            // neither the component nor an id.
            return new PhoneVerificationInjectorFactory();
        }
    }

    public SwitchingProviderC(AppComponentImpl appComponent2, int i) {
        this.appComponent = appComponent2;
        this.id = i;
    }
}
