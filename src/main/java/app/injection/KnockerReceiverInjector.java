package app.injection;

import app.tracking.event.Tracker2;
import dagger.android.AndroidInjector;
import it.subito.notifications.push.impl.knocker.receivers.KnockerDefaultBroadcastReceiver;
import app.notifications.knocker.KnockerPushNotificationMapper;

/**
 * Injector for KnockerDefaultBroadcastReceiver. It keeps only the component and reads everything
 * from it during inject.
 */
final class KnockerReceiverInjector implements AndroidInjector {
    private final AppComponentImpl component;

    KnockerReceiverInjector(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public final void inject(Object object) {
        KnockerDefaultBroadcastReceiver receiver = (KnockerDefaultBroadcastReceiver) object;
        AppComponentImpl component = this.component;
        // The tracker is fetched from the provider on each inject call, not at construction. The
        // cast fails if the provider yields something that is not a Tracker2.
        receiver.tracker = AppComponentImpl.trackerProvider(component).get();
        // Each receiver gets its own new mapper.
        receiver.eventFactory = new KnockerPushNotificationMapper();
        receiver.intentFactory = AppComponentImpl.intentFactory(component);
    }
}
