/*
 * Hands out a newly built injector factory on every get call; the kind is chosen by the int set at
 * construction, and each one wraps the component from appComponent.
 */
package app.injection;

final class ServiceProvider implements dagger.internal.Provider {
    public final int type;
    final AppComponentImpl component;

    public ServiceProvider(AppComponentImpl appComponentImpl, int n) {
        this.type = n;
        this.component = appComponentImpl;
    }

    @Override
    public final Object get() {
        // Index 3 or any value outside 0 to 2 produces FragmentActivityInjectorFactory.
        switch (this.type) {
            case 0:
                return new ImagePickerInjectorFactory(AppComponentImpl.appComponent(this.component), 1);
            case 1:
                return new DisputeFragmentInjectorFactory(AppComponentImpl.appComponent(this.component), 0);
            case 2:
                return new SettingsDialogInjectorFactory(AppComponentImpl.appComponent(this.component), 0);
            default:
                return new FragmentActivityInjectorFactory(AppComponentImpl.appComponent(this.component), 1);
        }
    }
}
