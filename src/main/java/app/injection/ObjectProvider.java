/*
 * Returns a new injector factory on each get call, chosen by the int fixed at construction and
 * built around the component obtained from appComponent.
 */
package app.injection;

final class ObjectProvider implements dagger.internal.Provider {
    public final int type;
    final AppComponentImpl component;

    public ObjectProvider(AppComponentImpl appComponentImpl, int n) {
        this.type = n;
        this.component = appComponentImpl;
    }

    @Override
    public final Object get() {
        // 0, 1 and 2 map to their own factories; every other value, negatives included, yields
        // ActivityInjectorFactory4.
        switch (this.type) {
            case 0:
                return new SummaryFragmentInjectorFactory(AppComponentImpl.appComponent(this.component), 2);
            case 1:
                return new TransactionFragmentsInjectorFactory(AppComponentImpl.appComponent(this.component), 2);
            case 2:
                return new DialogInjectorFactory(AppComponentImpl.appComponent(this.component), 0);
            default:
                return new ActivityInjectorFactory4(AppComponentImpl.appComponent(this.component), 0);
        }
    }
}
