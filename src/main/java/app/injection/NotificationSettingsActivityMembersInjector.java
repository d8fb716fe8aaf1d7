/*
 * A members injector with nothing to inject: inject only casts its argument to
 * NotificationSettingsActivity, so any other type throws ClassCastException.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.settings.notifications.impl.NotificationSettingsActivity;

final class NotificationSettingsActivityMembersInjector implements AndroidInjector {
    public NotificationSettingsActivityMembersInjector() {
    }

    @Override
    public final void inject(Object instance) {
        NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) instance;
    }
}
