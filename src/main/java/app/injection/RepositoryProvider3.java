/*
 * Each get call makes a new promote fragment injector factory, promote view builder or
 * password-expired injector factory. The choice follows the kind fixed at construction.
 */
package app.injection;

import app.address.Provider3;

final class RepositoryProvider3 implements Provider3 {
    final AppComponent component;
    public final int i;

    public RepositoryProvider3(AppComponent component, int kind) {
        this.i = kind;
        this.component = component;
    }

    @Override
    public Object get() {
        switch (this.i) {
            case 0:
                return new PromoteFragmentInjectorFactory2(AppComponent.getSelf(this.component), 0);
            case 1:
                return new AdPromoteViewSubcomponentBuilder(AppComponent.getSelf(this.component));
            default:
                // Any kind other than 0 and 1 lands here, and the factory is always built with
                // mode 2.
                return new PasswordExpiredInjectorFactory2(AppComponent.getSelf(this.component), 2);
        }
    }
}
