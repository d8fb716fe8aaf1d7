/*
 * A Provider whose get returns a fresh injector factory picked by the fixed switch_field. 0 gives
 * SettingsDialogInjectorFactory, 1 FragmentSubcomponentFactory, 2 ListingActivityInjectorFactory,
 * and any other value FragmentInjectorFactory2. Each call builds a new object from
 * AppComponentImpl.getSelf of the stored component.
 */
package app.injection;

final class SwitchingProviderE implements dagger.internal.Provider {
    final AppComponentImpl appComponent;
    public final int switch_field;

    @Override
    public final Object get() {
        int i = this.switch_field;
        if (i == 0) {
            AppComponentImpl appComponentImpl = this.appComponent;
            return new SettingsDialogInjectorFactory(AppComponentImpl.getSelf(appComponentImpl), 1);
        } else if (i == 1) {
            AppComponentImpl appComponentImpl2 = this.appComponent;
            return new FragmentSubcomponentFactory(AppComponentImpl.getSelf(appComponentImpl2), 2);
        } else if (i == 2) {
            AppComponentImpl appComponentImpl3 = this.appComponent;
            // ListingActivityInjectorFactory takes no id, so this case passes only the component.
            return new ListingActivityInjectorFactory(AppComponentImpl.getSelf(appComponentImpl3));
        } else {
            AppComponentImpl appComponentImpl4 = this.appComponent;
            return new FragmentInjectorFactory2(AppComponentImpl.getSelf(appComponentImpl4), 0);
        }
    }

    public SwitchingProviderE(AppComponentImpl appComponent2, int i) {
        this.appComponent = appComponent2;
        this.switch_field = i;
    }
}
