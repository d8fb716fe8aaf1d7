/*
 * Returns a new builder or injector factory on each get, picked by kind: 0 a MultiInjectorFactory
 * with kind 3, 1 a DorneLixViewBuilder, anything else a FragmentInjectorFactory5 with kind 0.
 */
package app.injection;

final class FactoryProvider implements dagger.internal.Provider {
    public final int kind;
    final AppComponentImpl component;

    public FactoryProvider(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (kind){
            case 0:
                return new MultiInjectorFactory(AppComponentImpl.getSelf(component), 3);

            case 1:
                return new DorneLixViewBuilder(AppComponentImpl.getSelf(component));

            default:
                return new FragmentInjectorFactory5(AppComponentImpl.getSelf(component), 0);
        }
    }
}
