/*
 * Builds a DeletionRequestPresenter for a DeletionRequestFragment. The presenter takes the
 * component's session state, deletion data source, tracker and thread API, plus the fragment
 * captured at construction.
 */
package app.injection;

import dagger.android.AndroidInjector;
import it.subito.settings.deletion.impl.request.DeletionRequestFragment;
import it.subito.settings.deletion.impl.request.DeletionRequestPresenter;

final class DeletionRequestFragmentMembersInjector implements AndroidInjector {
    private final AppComponentImpl component;
    private final DeletionRequestFragment fragment;

    DeletionRequestFragmentMembersInjector(AppComponentImpl appComponentImpl, DeletionRequestFragment deletionRequestFragment) {
        this.component = appComponentImpl;
        this.fragment = deletionRequestFragment;
    }

    @Override
    public final void inject(Object instance) {
        DeletionRequestFragment deletionRequestFragment = (DeletionRequestFragment) instance;
        AppComponentImpl appComponentImpl = this.component;
        // A new presenter is created on each inject call, taking the fragment captured at
        // construction as an argument, and it is stored on the fragment passed to inject.
        deletionRequestFragment.presenter = new DeletionRequestPresenter(appComponentImpl.getSessionState().get(), appComponentImpl.getDeletionDataSource(), this.fragment, AppComponentImpl.trackerProvider(appComponentImpl).get(), AppComponent.Companion.getThreadApi(appComponentImpl));
    }
}
