/*
 * A Provider whose get constructs a new injector factory for the fixed switch_field. 0 gives
 * SwitchingInjectorFactory, 1 FragmentSubcomponentFactory3, 2 GeoAutocompleteInjectorFactory, and
 * any other value FlowActivityFragmentFactory. Each factory gets AppComponentImpl.getSelf of the
 * stored component and its own second argument, and no result is cached between calls.
 */
package app.injection;

final class SwitchingProviderD implements dagger.internal.Provider {
    final AppComponentImpl appComponent;
    public final int switch_field;

    @Override
    public final Object get() {
        int i = this.switch_field;
        if (i == 0) {
            AppComponentImpl appComponentImpl = this.appComponent;
            return new SwitchingInjectorFactory(AppComponentImpl.getSelf(appComponentImpl), 3);
        } else if (i == 1) {
            AppComponentImpl appComponentImpl2 = this.appComponent;
            return new FragmentSubcomponentFactory3(AppComponentImpl.getSelf(appComponentImpl2), 1);
        } else if (i == 2) {
            AppComponentImpl appComponentImpl3 = this.appComponent;
            return new GeoAutocompleteInjectorFactory(AppComponentImpl.getSelf(appComponentImpl3), 0);
        } else {
            AppComponentImpl appComponentImpl4 = this.appComponent;
            return new FlowActivityFragmentFactory(AppComponentImpl.getSelf(appComponentImpl4), 2);
        }
    }

    public SwitchingProviderD(AppComponentImpl appComponent2, int i) {
        this.appComponent = appComponent2;
        this.switch_field = i;
    }
}
