/*
 * Returns one of five injectors, picked by the id fixed at construction, for a privacy activity, a
 * favourite-deleted activity, a phone verification status fragment, a service points selection
 * fragment or a public name dialog. Ids 0 to 3 each pick one type and any other id picks
 * UserPublicNameDialogFragment. The argument is cast to the chosen type, so a wrong class gives
 * ClassCastException, and null always reaches the NullPointerException at the end.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.cmp.impl.screen.CmpPrivacyActivity;
import it.subito.calredor.impl.FavoriteDeletedActivity;
import it.subito.phoneverificationwidget.impl.status.PhoneVerificationStatusFragment;
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment;
import it.subito.userdata.impl.publicname.UserPublicNameDialogFragment;

final class FlowActivityFragmentFactory implements AndroidInjector.Factory {

    public FlowActivityFragmentFactory(AppComponentImpl component, int i) {
        this.id = i;
        this.component = component;
    }

    /**
     * Read by every create() call and never changed, so each instance of this factory builds
     * injectors for one type only.
     */
    public final int id;

    private final AppComponentImpl component;

    @Override
    public AndroidInjector create(Object obj) {
        switch (this.id) {
            case 0:
                CmpPrivacyActivity cmpPrivacyActivity = (CmpPrivacyActivity) obj;
                if (cmpPrivacyActivity != null) {
                    // CmpPrivacyActivityInjector takes only the component; the activity is checked
                    // for null but not handed over, since that injector reads everything it sets
                    // from the component.
                    return new CmpPrivacyActivityInjector(
                            this.component);
                }
                break;
            case 1:
                FavoriteDeletedActivity favoriteDeletedActivity =
                        (FavoriteDeletedActivity) obj;
                if (favoriteDeletedActivity != null) {
                    // The remaining cases pass both the component and the screen instance to their
                    // injectors.
                    return new FavoriteDeletedActivityInjector(this.component,
                            favoriteDeletedActivity);
                }
                break;
            case 2:
                PhoneVerificationStatusFragment phoneVerificationStatusFragment =
                        (PhoneVerificationStatusFragment) obj;
                if (phoneVerificationStatusFragment != null) {
                    return new PhoneVerificationStatusInjector(this.component,
                            phoneVerificationStatusFragment);
                }
                break;
            case 3:
                ServicePointsSelectionFragment servicePointsSelectionFragment =
                        (ServicePointsSelectionFragment) obj;
                if (servicePointsSelectionFragment != null) {
                    return new ServicePointsSelectionFragmentInjector(this.component,
                            servicePointsSelectionFragment);
                }
                break;
            default:
                UserPublicNameDialogFragment userPublicNameDialogFragment =
                        (UserPublicNameDialogFragment) obj;
                if (userPublicNameDialogFragment != null) {
                    return new UserPublicNameDialogInjector(this.component,
                            userPublicNameDialogFragment);
                }
        }
        // Shared end for a null argument: cases 0 to 3 break to here, and the default case falls
        // out of the switch.
        throw new NullPointerException();
    }
}
