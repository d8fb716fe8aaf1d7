/*
 * Creates injectors for three targets by the id fixed at construction: 0 for the thank-you page
 * activity, 1 for change password, and any other value for the shipment management fragment. Each
 * call casts its argument, rejects null with a NullPointerException and returns a new injector
 * holding the component and the target.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.impl.thankyoupage.TelveLixPageActivity;
import it.subito.settings.changepassword.impl.ChangePasswordActivity;
import it.subito.transactions.impl.actions.sellermanagetransaction.SellerShipmentManagementLightFragment;

final class MultiActivityInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponent;
    public final int id;

    public MultiActivityInjectorFactory(AppComponentImpl appComponent2, int id) {
        this.appComponent = appComponent2;
        this.id = id;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        int i = this.id;
        if (i == 0) {
            TelveLixPageActivity telveLixPageActivity = (TelveLixPageActivity) instance;
            if (telveLixPageActivity != null) {
                // InjectorDispatcher serves both the page activity and the shipment fragment. Its
                // third argument, 0 here and 2 for the fragment, is the only thing that separates
                // the two uses.
                return new InjectorDispatcher(this.appComponent, telveLixPageActivity, 0);
            }
            throw null;
        } else if (i == 1) {
            ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) instance;
            if (changePasswordActivity != null) {
                return new ChangePasswordActivityInjector(this.appComponent, changePasswordActivity);
            }
            throw null;
        } else {
            // Every id other than 0 and 1, including negative ones, takes this branch.
            SellerShipmentManagementLightFragment sellerShipmentManagementLightFragment = (SellerShipmentManagementLightFragment) instance;
            if (sellerShipmentManagementLightFragment != null) {
                return new InjectorDispatcher(this.appComponent, sellerShipmentManagementLightFragment, 2);
            }
            throw null;
        }
    }
}
