/*
 * Factory that builds a fresh NotificationReminderModelImpl on each get() call. It pulls one value
 * from each of six stored providers, casts each to the type the model needs, and adds the running
 * device's API level from Build.VERSION.SDK_INT. Nothing is cached between calls, so any sharing
 * depends on what the individual providers return.
 */
package it.subito.notifications.permission.impl.reminder;

import android.os.Build;

import app.ui.contract2.NotificationKind;
import app.ui.contract2.StateController;
import transactions.error.InstanceFactory;
import transactions.error.InstanceProvider;
import notifications.PermissionReminderToggle;
import app.injection.DeviceSdkProvider;
import app.intent2.IntentExtrasProvider;
import app.intent2.UserIdSourceProvider;
import app.providers7.AppServiceProvider;
import resources.ResourcesProvider;
import toggles.home.IndexedFactory;
import app.tracking.event.Tracker2;

public final class NotificationReminderModelProvider implements InstanceFactory {
    private final IndexedFactory configProvider;
    private final UserIdSourceProvider itemProvider;
    private final IntentExtrasProvider userIdSourceProvider;
    private final AppServiceProvider itemCounterProvider;
    private final InstanceProvider settingsProvider;
    private final InstanceProvider permissionProvider;

    public NotificationReminderModelProvider(IndexedFactory configProvider, UserIdSourceProvider permissionReminderToggleProvider, IntentExtrasProvider stateControllerProvider, AppServiceProvider deviceSdkProvider, InstanceProvider trackerProvider, InstanceProvider notificationKindProvider, DeviceSdkProvider resourcesProvider) {
        this.configProvider = configProvider;
        this.itemProvider = permissionReminderToggleProvider;
        this.userIdSourceProvider = stateControllerProvider;
        this.itemCounterProvider = deviceSdkProvider;
        this.settingsProvider = trackerProvider;
        this.permissionProvider = notificationKindProvider;
    }

    @Override
    public final Object get() {
        // The order of these calls is the order the providers run in; each cast throws
        // ClassCastException if a provider yields another type.
        PermissionReminderToggle permissionReminderToggle = (PermissionReminderToggle) this.configProvider.get();
        NotificationKind notificationKind = (NotificationKind) this.itemProvider.get();
        // Unboxing to a primitive boolean throws NullPointerException when the provider yields
        // null.
        boolean boolValueOf = (Boolean) this.userIdSourceProvider.get();
        ResourcesProvider resourcesProvider = (ResourcesProvider) this.itemCounterProvider.get();
        Tracker2 tracker = (Tracker2) this.settingsProvider.get();
        StateController stateController = (StateController) this.permissionProvider.get();
        // SDK_INT is read on every call, so the model gets the API level of the device running the
        // app, e.g. 33 on Android 13.
        return new NotificationReminderModelImpl(permissionReminderToggle, notificationKind, boolValueOf, resourcesProvider, tracker, stateController, Build.VERSION.SDK_INT);
    }
}
