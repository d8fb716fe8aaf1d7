/*
 * Maps switchId to one of four fragment types and returns an injector for the given instance:
 * deletion expired, notification settings, GalroDex or track shipment. Any id beyond 2 falls to
 * the track shipment branch. All injectors share the stored component, and only the deletion
 * expired branch drops the instance after checking it.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.settings.deletion.impl.DeletionExpiredFragment;
import it.subito.settings.notifications.impl.NotificationSettingsFragment;
import it.subito.transactions.impl.actions.galrodex.GalroDexFragment;
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentFragment;

final class FragmentInjectorFactory5 implements AndroidInjector.Factory {
    public final int switchId;
    private final AppComponentImpl component;

    public FragmentInjectorFactory5(AppComponentImpl appComponentImpl, int switchId) {
        this.switchId = switchId;
        this.component = appComponentImpl;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public final AndroidInjector create(Object instance) {
        switch (this.switchId) {
            case 0:
                ((DeletionExpiredFragment) instance).getClass();
                // DeletionExpiredFragmentMembersInjector needs only the component, because it
                // receives the fragment again in inject.
                return new DeletionExpiredFragmentMembersInjector(this.component);
            case 1:
                NotificationSettingsFragment notificationSettingsFragment = (NotificationSettingsFragment) instance;
                // A null instance throws NullPointerException here rather than later inside the
                // injector.
                notificationSettingsFragment.getClass();
                return new NotificationSettingsInjector(this.component, notificationSettingsFragment);
            case 2:
                GalroDexFragment galroDexFragment = (GalroDexFragment) instance;
                galroDexFragment.getClass();
                return new GalroDexFragmentInjector(this.component, galroDexFragment);
            default:
                TrackShipmentFragment trackShipmentFragment = (TrackShipmentFragment) instance;
                trackShipmentFragment.getClass();
                return new TrackShipmentInjector(this.component, trackShipmentFragment);
        }
    }
}
