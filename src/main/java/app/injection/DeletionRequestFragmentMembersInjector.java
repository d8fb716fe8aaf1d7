package app.injection;

import app.address.DoubleCheck2;
import app.address.Provider3;
import ad.targeting.ProviderFactory;
import dagger.android.AndroidInjector;
import it.subito.settings.deletion.impl.DeletionDataSource;
import it.subito.settings.deletion.impl.request.DeletionRequestFragment;
import it.subito.settings.deletion.impl.request.DeletionRequestPresenter;
import app.tracking.event.Tracker2;
import session.credentials.SessionState;

/**
 * Tied to the fragment given at construction: inject() passes that fragment, not its argument, to
 * the presenter.
 */
final class DeletionRequestFragmentMembersInjector implements AndroidInjector {
    private final AppComponentImpl component;
    private final DeletionRequestFragment fragment;
    private Provider3<DeletionDataSource> presenterProvider;

    DeletionRequestFragmentMembersInjector(AppComponentImpl appComponentImpl, DeletionRequestFragment deletionRequestFragment) {
        this.component = appComponentImpl;
        this.fragment = deletionRequestFragment;
        // Created once here, so every inject() call on this injector reuses the same provider
        // object.
        this.presenterProvider = DoubleCheck2.provider(new ProviderFactory(AppComponentImpl.getCardinalSdk(appComponentImpl), AppComponentImpl.getConfigProvider(appComponentImpl), 1));
    }

    @Override
    public final void inject(Object obj) {
        // A fresh presenter is built on every call.
        DeletionRequestFragment deletionRequestFragment = (DeletionRequestFragment) obj;
        AppComponentImpl appComponentImpl = this.component;
        deletionRequestFragment.presenter = new DeletionRequestPresenter((SessionState) AppComponentImpl.broadcastProvider(appComponentImpl).get(), this.presenterProvider.get(), this.fragment, (Tracker2) AppComponentImpl.getPushTokenProvider(appComponentImpl).get(), AppComponentImpl.getThreadApi(appComponentImpl));
    }
}
