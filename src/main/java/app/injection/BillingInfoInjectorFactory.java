/*
 * Returns a new BillingInfoInjector for a non-null BillingInfoActivity. That injector gets neither
 * the component nor the activity, and a null argument raises a NullPointerException.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.settings.billinginfo.impl.BillingInfoActivity;

final class BillingInfoInjectorFactory implements AndroidInjector.Factory {
    public BillingInfoInjectorFactory() {
    }

    @Override
    public final AndroidInjector create(Object instance) {
        BillingInfoActivity billingInfoActivity = (BillingInfoActivity) instance;
        if (billingInfoActivity != null) {
            return new BillingInfoInjector();
        }
        throw null;
    }
}
