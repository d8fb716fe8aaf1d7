/*
 * Supplies one of three injector factories or builders on demand, picked by the int given at
 * construction; each get call constructs a new object, so nothing is cached here.
 */
package app.injection;

final class DependencyProvider implements dagger.internal.Provider {
    public final int type;
    final AppComponentImpl component;

    public DependencyProvider(AppComponentImpl appComponentImpl, int n) {
        this.type = n;
        this.component = appComponentImpl;
    }

    @Override
    public final Object get() {
        // Any index other than 0 or 1 yields FragmentActivityInjectorFactory2; case 1 still calls
        // appComponent but builds AdMapViewInjectorBuilder with no arguments.
        switch (this.type) {
            case 0: {
                AppComponentImpl appComponentImpl = AppComponentImpl.appComponent(this.component);
                return new ImagePickerM1InjectorFactory(appComponentImpl, 1);
            }
            case 1: {
                AppComponentImpl.appComponent(this.component);
                return new AdMapViewInjectorBuilder();
            }
            default: {
                AppComponentImpl appComponentImpl = AppComponentImpl.appComponent(this.component);
                return new FragmentActivityInjectorFactory2(appComponentImpl, 1);
            }
        }
    }
}
