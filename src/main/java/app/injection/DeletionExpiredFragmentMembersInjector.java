/*
 * Injects a DeletionExpiredFragment by setting its tracker from the component's trackerProvider on
 * each inject call. The fragment is passed in rather than held, so one injector can serve any
 * instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import app.tracking.event.Tracker2;
import it.subito.settings.deletion.impl.DeletionExpiredFragment;

final class DeletionExpiredFragmentMembersInjector implements AndroidInjector {
    private final AppComponentImpl component;

    DeletionExpiredFragmentMembersInjector(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public final void inject(Object instance) {
        ((DeletionExpiredFragment) instance).tracker = AppComponentImpl.trackerProvider(this.component).get();
    }
}
