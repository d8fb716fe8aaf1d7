/*
 * get() returns a new object chosen by the id given at construction: 0 a
 * TransactionFragmentsInjectorFactory with id 4, 1 a DetailCardBlockNativeViewSubcomponentBuilder,
 * and any other id a LoginInjectorFactory with id 1. Each one receives the component through
 * getSelf.
 */
package app.injection;

import dagger.internal.Provider;

final class SwitchingStateProvider implements Provider {

    public SwitchingStateProvider(AppComponentImpl component, int i) {
        this.id = i;
        this.component = component;
    }

    public final int id;

    final AppComponentImpl component;

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                return new TransactionFragmentsInjectorFactory(
                        AppComponentImpl.getSelf(component), 4);
            case 1:
                return new DetailCardBlockNativeViewSubcomponentBuilder(
                        AppComponentImpl.getSelf(component));
        }
        return new LoginInjectorFactory(AppComponentImpl.getSelf(component), 1);
    }
}
