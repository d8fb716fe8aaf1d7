/*
 * get() returns a newly built injector factory chosen by the constructor's id: 0
 * ActivityInjectorFactory3, 1 FragmentActivityInjectorFactory, 2 ServiceInjectorFactory with
 * sub-id 0, and any other id FullscreenOrPromoteInjectorFactory. Every factory receives the
 * component's getSelf result, and no instance is cached between calls.
 */
package app.injection;

final class SwitchingProvider2 implements dagger.internal.Provider {
    public final int id;
    final AppComponentImpl component;

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new ActivityInjectorFactory3(AppComponentImpl.getSelf(this.component), 0);
            case 1:
                return new FragmentActivityInjectorFactory(AppComponentImpl.getSelf(this.component), 2);
            case 2:
                return new ServiceInjectorFactory(AppComponentImpl.getSelf(this.component), 0);
            default:
                return new FullscreenOrPromoteInjectorFactory(AppComponentImpl.getSelf(this.component), 1);
        }
    }

    public SwitchingProvider2(AppComponentImpl appComponentImpl, int i) {
        this.id = i;
        this.component = appComponentImpl;
    }
}
