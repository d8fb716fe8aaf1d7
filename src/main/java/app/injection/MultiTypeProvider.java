/*
 * Returns a new factory per get by kind: 0 an ActivityFragmentInjectorFactory with kind 1, 1 a
 * GalleryActivityInjectorFactory, and any other value a PromoteFragmentInjectorFactory with kind
 * 1.
 */
package app.injection;

final class MultiTypeProvider implements dagger.internal.Provider {
    public final int kind;
    final AppComponentImpl component;

    public MultiTypeProvider(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (kind){
            case 0:
                return new ActivityFragmentInjectorFactory(AppComponentImpl.getSelf(component), 1);

            case 1:
                // The gallery factory takes no arguments, so the component is not passed to it.
                AppComponentImpl.getSelf(component);
                return new GalleryActivityInjectorFactory();

            default:
                return new PromoteFragmentInjectorFactory(AppComponentImpl.getSelf(component), 1);
        }
    }
}
