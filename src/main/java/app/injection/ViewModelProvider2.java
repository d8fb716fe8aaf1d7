/*
 * Each get call makes a new buyer fragment injector factory, view injector builder or screen
 * injector factory. The choice follows the kind fixed at construction.
 */
package app.injection;

import app.address.Provider3;

final class ViewModelProvider2 implements Provider3 {
    final AppComponent component;
    public final int i;

    public ViewModelProvider2(AppComponent component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public Object get() {
        switch (this.i) {
            case 0:
                // Kind 0 of BuyerFragmentInjectorFactory2 means its create expects a
                // BuyerPurchaseRequestFragment.
                return new BuyerFragmentInjectorFactory2(AppComponent.getSelf(this.component), 0);
            case 1:
                return new ViewInjectorBuilder(AppComponent.getSelf(this.component));
            default:
                return new ScreenInjectorFactory(AppComponent.getSelf(this.component), 2);
        }
    }
}
