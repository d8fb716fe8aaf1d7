package app.injection;

import dagger.android.AndroidInjector;
import it.subito.settings.billinginfo.impl.BillingInfoActivity;

/**
 * Has no fields, so one instance can serve every BillingInfoActivity.
 */
final class BillingInfoInjector implements AndroidInjector {
    public BillingInfoInjector() {
    }

    // Nothing to inject; only the target type is checked.
    @Override
    public final void inject(Object instance) {
        BillingInfoActivity billingInfoActivity = (BillingInfoActivity) instance;
    }
}
