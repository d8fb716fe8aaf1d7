/*
 * Casts and null-checks the NotificationSettingsActivity passed to create, then returns a new
 * NotificationSettingsActivityMembersInjector that holds no state or component.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.settings.notifications.impl.NotificationSettingsActivity;

final class NotificationSettingsActivityInjectorFactory implements AndroidInjector.Factory {
    @Override
    public final AndroidInjector create(Object instance) {
        ((NotificationSettingsActivity) instance).getClass();
        return new NotificationSettingsActivityMembersInjector();
    }

    public NotificationSettingsActivityInjectorFactory() {
    }
}
