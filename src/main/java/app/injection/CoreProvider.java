/*
 * Each get call builds a new injector factory or view-model provider over the component's self
 * reference, chosen by the kind fixed at construction. Any kind other than 0, 1 and 2 yields a
 * FeatureInjectorFactory.
 */
package app.injection;

import app.address.Provider3;

final class CoreProvider implements Provider3 {
    final AppComponent component;
    public final int i;

    public CoreProvider(AppComponent component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public Object get() {
        // No result is cached, so two get calls return two distinct objects.
        switch (this.i) {
            case 0:
                return new SummaryFragmentInjectorFactory(AppComponent.getSelf(this.component), 0);
            case 1:
                return new DummyViewModelProvider2(AppComponent.getSelf(this.component));
            case 2:
                return new ContentInjectorFactory(AppComponent.getSelf(this.component), 0);
            default:
                return new FeatureInjectorFactory(AppComponent.getSelf(this.component), 0);
        }
    }
}
