/*
 * On each get() call, returns a new object chosen by the fixed id: 0 a
 * BuyerFragmentInjectorFactory2 with id 1, 1 an ActivityInjectorFactoryB with id 0, and any other
 * id a MultiInjectorFactory with id 0, each given getSelf of the component.
 */
package app.injection;

import dagger.internal.Provider;

final class SwitchingViewProvider implements Provider {

    public SwitchingViewProvider(AppComponentImpl component, int i) {
        this.id = i;
        this.component = component;
    }

    public final int id;

    final AppComponentImpl component;

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                return new BuyerFragmentInjectorFactory2(
                        AppComponentImpl.getSelf(component), 1);
            case 1:
                return new ActivityInjectorFactoryB(
                        AppComponentImpl.getSelf(component), 0);
        }
        return new MultiInjectorFactory(AppComponentImpl.getSelf(component), 0);
    }
}
