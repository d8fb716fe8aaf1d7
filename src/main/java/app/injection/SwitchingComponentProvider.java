/*
 * Provider whose get() picks what to build by the id fixed at construction: 0 gives a
 * DialogFragmentInjectorFactory, 1 a GalleryFragmentInjectorFactory, and any other id a
 * ServiceInjector. Every call returns a new object, so a caller that needs one shared instance
 * must keep it.
 */
package app.injection;

import dagger.internal.Provider;

final class SwitchingComponentProvider implements Provider {

    public SwitchingComponentProvider(AppComponentImpl component, int i) {
        this.id = i;
        this.component = component;
    }

    public final int id;

    final AppComponentImpl component;

    @Override
    public Object get() {
        switch (this.id) {
            case 0:
                return new DialogFragmentInjectorFactory(
                        AppComponentImpl.getSelf(component), 0);
            case 1:
                return new GalleryFragmentInjectorFactory(
                        AppComponentImpl.getSelf(component));
        }
        AppComponentImpl.getSelf(component);
        return new ServiceInjector();
    }
}
