/*
 * Each get call returns a new promote view injector factory, ZalroRen view builder or seller
 * widget members injector. The choice follows the kind fixed at construction.
 */
package app.injection;

import app.address.Provider3;

final class ServiceProvider3 implements Provider3 {
    final AppComponent component;
    public final int i;

    public ServiceProvider3(AppComponent component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public Object get() {
        switch (this.i) {
            case 0:
                return new PromoteViewFragmentInjectorFactory(AppComponent.getSelf(this.component), 0);
            case 1:
                return new ZalroRenViewBuilder(AppComponent.getSelf(this.component));
            default:
                // Any kind other than 0 and 1 yields the seller widget injector in mode 0.
                // ExternalServicesViewBuilder builds the same class in mode 1.
                return new SellerWidgetViewMembersInjector(AppComponent.getSelf(this.component), 0);
        }
    }
}
