/*
 * Chooses an injector for one of three screen types by the id given at construction and passes the
 * shared component and the screen to it. Id 0 means CmpActivity, 1 means
 * ServicePointsListFragment, and every other id means UserDataSettingsFragment. A null argument
 * ends in NullPointerException; a non-null argument of the wrong class fails its cast.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.cmp.impl.screen.CmpActivity;
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListFragment;
import it.subito.userdata.impl.UserDataSettingsFragment;

final class CmpAndUserDataInjectorFactory implements AndroidInjector.Factory {

    public CmpAndUserDataInjectorFactory(AppComponentImpl component, int id) {
        this.id = id;
        this.component = component;
    }

    public final int id;

    private final AppComponentImpl component;

    @Override
    public AndroidInjector create(Object instance) {
        switch (this.id) {
            // The default label comes first in source but only matches ids other than 0 and 1;
            // Java picks switch cases by value, not by order.
            default:
                UserDataSettingsFragment userDataSettingsFragment =
                        (UserDataSettingsFragment) instance;
                if (userDataSettingsFragment != null) {
                    return new UserDataSettingsFragmentInjector(this.component,
                            userDataSettingsFragment);
                }
                // The break leaves the switch so that a null fragment reaches the throw below.
                break;
            case 1:
                ServicePointsListFragment servicePointsListFragment =
                        (ServicePointsListFragment) instance;
                if (servicePointsListFragment != null) {
                    return new ServicePointsListFragmentMembersInjector(
                            this.component, servicePointsListFragment);
                }
                break;
            case 0:
                CmpActivity cmpActivity = (CmpActivity) instance;
                if (cmpActivity != null) {
                    return new CmpActivityInjector(this.component,
                            cmpActivity);
                }
        }
        // Case 0 has no break, so a null CmpActivity falls out of the switch and lands here as
        // well.
        throw new NullPointerException();
    }
}
