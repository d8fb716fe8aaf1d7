/*
 * Injects a NotificationSettingsFragment. Each inject call builds a new
 * NotificationSettingsPresenter from component parts and stores it in the host's presenter field.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.messaging.impl.settings.MessagingUserSettingsRepositoryImpl;
import it.subito.settings.notifications.impl.NotificationSettingsFragment;
import it.subito.settings.notifications.impl.NotificationSettingsPresenter;
import it.subito.thread.api.DispatcherProvider;
import app.tracking.event.Tracker2;

final class NotificationSettingsInjector implements AndroidInjector {
    private final AppComponent component;
    /**
     * Captured at construction and used as the presenter's first argument. This is separate from
     * the object later passed to inject.
     */
    private final NotificationSettingsFragment fragment;

    NotificationSettingsInjector(AppComponent component, NotificationSettingsFragment fragment) {
        this.component = component;
        this.fragment = fragment;
    }

    @Override
    public void inject(Object object) {
        NotificationSettingsFragment fg = (NotificationSettingsFragment) object;
        AppComponent appComponent = this.component;
        MessagingUserSettingsRepositoryImpl settingsRepository = AppComponent.getMessagingSettingsManager(appComponent);
        DispatcherProvider dispatcherProvider = AppComponent.getThreadApi(appComponent);
        // Taken by calling get on what getPushTokenProvider returns. It is therefore fetched at
        // injection time, not at construction.
        Tracker2 tracker = AppComponent.getPushTokenProvider(appComponent).get();
        NotificationSettingsPresenter presenter = new NotificationSettingsPresenter(this.fragment, settingsRepository, dispatcherProvider, tracker);
        // A second inject call on the same fragment replaces the earlier presenter.
        fg.presenter = presenter;
    }
}
