/*
 * Builds the injector for a target of the type kind selects: 0 a PayoutUserFormFragment, 1 a
 * ServicePointsMapFragment, and any other value a UserProfileActivity. Each branch casts the
 * target, null-checks it through getClass and passes both the component and the target to a new
 * injector.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.transactions.impl.actions.sellershowpurchase.userform.PayoutUserFormFragment;
import it.subito.transactions.impl.proximity.servicepointsselection.map.ServicePointsMapFragment;
import it.subito.userprofile.impl.UserProfileActivity;

final class TransactionsInjectorFactory implements AndroidInjector.Factory {
    /**
     * Set by the caller to match the target type, and MixedProvider uses 0; a mismatch throws
     * ClassCastException in create.
     */
    public final int kind;
    private final AppComponentImpl component;

    public TransactionsInjectorFactory(AppComponentImpl component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object target) {
        switch (kind){
            case 0:
                PayoutUserFormFragment payoutFragment = (PayoutUserFormFragment)target;
                payoutFragment.getClass();
                return new PayoutUserFormInjector(this.component, payoutFragment);

            case 1:
                ServicePointsMapFragment mapFragment = (ServicePointsMapFragment)target;
                mapFragment.getClass();
                return new ServicePointsMapFragmentInjector(this.component, mapFragment);

            default:
                UserProfileActivity activity = (UserProfileActivity)target;
                activity.getClass();
                return new UserProfileActivityInjector(this.component, activity);
        }
    }
}
