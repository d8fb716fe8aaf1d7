/*
 * Returns a new SwitchingActivityInjector on each create() call, after casting the argument to the
 * class that the id selects. A non-null argument of the other class fails the cast with
 * ClassCastException, so a factory built with id 0 cannot serve a CartActivity.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.impl.renbeto.RenbeToActivity;
import it.subito.promote.impl.cart.CartActivity;

/**
 * Both activity types share SwitchingActivityInjector. Its last argument is 0 for RenbeToActivity
 * and 1 for CartActivity.
 */
final class RenbeToCartActivityFactory implements AndroidInjector.Factory {

    public RenbeToCartActivityFactory(AppComponentImpl component, int id) {
        this.id = id;

        this.component = component;
    }

    /**
     * Fixed when the factory is built, so one factory always creates injectors for the same
     * activity class.
     */
    public final int id;

    private final AppComponentImpl component;

    @Override
    public AndroidInjector create(Object instance) {
        // Id 0 means RenbeToActivity. Every other id, including negatives, means CartActivity.
        switch (this.id) {
            default:
                CartActivity cartActivity = (CartActivity) instance;
                if (cartActivity != null) {
                    return new SwitchingActivityInjector(this.component, cartActivity,
                            1);
                }
                // Leaves the switch on a null CartActivity so that the throw below runs; case 0
                // reaches it by falling out of the switch.
                break;
            case 0:
                RenbeToActivity renbeToActivity = (RenbeToActivity) instance;
                if (renbeToActivity != null) {
                    return new SwitchingActivityInjector(this.component, renbeToActivity,
                            0);
                }
        }
        throw new NullPointerException();
    }
}
