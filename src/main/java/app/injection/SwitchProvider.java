/*
 * Gives a new object on every get according to kind: 0 a DisputeFragmentInjectorFactory with kind
 * 1, 1 an AdSafetyTipsViewBuilder, and any other value a FlowActivityFragmentFactory with kind 1.
 */
package app.injection;

final class SwitchProvider implements dagger.internal.Provider {
    public final int kind;
    final AppComponentImpl component;

    public SwitchProvider(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object get() {
        switch (kind){
            case 0:
                return new DisputeFragmentInjectorFactory(AppComponentImpl.getSelf(component), 1);

            case 1:
                return new AdSafetyTipsViewBuilder(AppComponentImpl.getSelf(component));

            default:
                return new FlowActivityFragmentFactory(AppComponentImpl.getSelf(component), 1);
        }
    }
}
