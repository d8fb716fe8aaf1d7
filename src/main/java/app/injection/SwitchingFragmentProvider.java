/*
 * get() dispatches on the fixed id: 0 yields a FragmentSubcomponentFactory with its own id 1, 1
 * yields an AdMainInfoViewBuilder, and any other id a DialogInjectorFactory2 with id 1. Each call
 * creates a new object.
 */
package app.injection;

import dagger.internal.Provider;

final class SwitchingFragmentProvider implements Provider {

    public SwitchingFragmentProvider(AppComponentImpl component, int i) {
        this.id = i;
        this.component = component;
    }

    public final int id;

    final AppComponentImpl component;

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                return new FragmentSubcomponentFactory(
                        AppComponentImpl.getSelf(component), 1);
            case 1:
                AppComponentImpl.getSelf(component);
                return new AdMainInfoViewBuilder();
        }
        return new DialogInjectorFactory2(AppComponentImpl.getSelf(component),
                1);
    }
}
