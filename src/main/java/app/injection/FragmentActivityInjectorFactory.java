/*
 * Creates the injector for the screen type that its fixed id selects, passing on the shared
 * AppComponentImpl together with the screen instance. create() casts before it checks for null, so
 * a wrong non-null type raises ClassCastException, while null raises the NullPointerException
 * after the switch.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.adin.impl.renbeto.error.AdInErrorFragment;
import it.subito.notifications.permission.impl.reminder.NotificationReminderActivity;
import it.subito.transactions.impl.actions.sellerpurchasecancel.SelmeRexCancelFragment;

/**
 * Id 0 is AdInErrorFragment and 1 is NotificationReminderActivity. Any other value means
 * SelmeRexCancelFragment.
 */
final class FragmentActivityInjectorFactory implements AndroidInjector.Factory {

    public FragmentActivityInjectorFactory(AppComponentImpl component, int i) {
        this.id = i;
        this.component = component;
    }

    /**
     * Set once in the constructor; negative values and values above 1 all take the default path.
     */
    public final int id;

    private final AppComponentImpl component;

    @Override
    public AndroidInjector create(Object obj) {
        switch (this.id) {
            case 0:
                AdInErrorFragment adInErrorFragment = (AdInErrorFragment) obj;
                if (adInErrorFragment != null) {
                    // Each create() call returns a new injector; nothing is cached between calls.
                    return new AdInErrorMembersInjector(
                            this.component, adInErrorFragment);
                }
                break;
            case 1:
                NotificationReminderActivity notificationReminderActivity =
                        (NotificationReminderActivity) obj;
                if (notificationReminderActivity != null) {
                    return new NotificationReminderInjector(this.component,
                            notificationReminderActivity);
                }
                break;
            default:
                SelmeRexCancelFragment selmeRexCancelFragment =
                        (SelmeRexCancelFragment) obj;
                if (selmeRexCancelFragment != null) {
                    return new SelmeRexCancelFragmentInjector(
                            this.component, selmeRexCancelFragment);
                }
        }
        // Reached after the break in case 0 or 1, or by falling out of the default case, when the
        // argument was null.
        throw new NullPointerException();
    }
}
