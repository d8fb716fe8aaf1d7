/*
 * Injects a SavedSearchesFragment with a presenter, login router, current-tab helper, navigator,
 * analytics adapter and resource provider. inject() pulls each dependency from the shared
 * AppComponentImpl, casting untyped provider results to their expected types, and builds a new
 * SavedSearchesPresenter around the fragment captured at construction. The current-tab helper
 * comes from the SavedSectionsSubcomponent passed in by SavedSearchesFragmentSubcomponentFactory,
 * not from the app component.
 */
package app.injection;

import app.tracking.event.Tracker2;
import dagger.android.AndroidInjector;
import savedsearch.delta.DeltaAdSearchDao;
import it.subito.savedsearches.impl.SavedSearchActionHandler2;
import it.subito.savedsearches.impl.SavedSearchesFragment;
import it.subito.savedsearches.impl.SavedSearchesIntentHandler;
import it.subito.savedsearches.impl.SavedSearchesPresenter;
import it.subito.savedsearches.impl.delta.DeltaAdSearchesInteractorImpl;
import savedsearchactions.SavedSearchActionRecorder;
import badge.counter.BadgeUpdateUseCase;
import badge.counter.SavedSearchesRepository;
import app.feed.item.SearchIntentProvider;
import session.credentials.SessionState;

final class SavedSearchesFragmentMembersInjector implements AndroidInjector {
    private final AppComponentImpl component;
    private final SavedSectionsSubcomponent factory;
    private final SavedSearchesFragment fragment;

    @Override
    public final void inject(Object object) {
        SavedSearchesFragment savedSearchesFragment = (SavedSearchesFragment) object;
        AppComponentImpl appComponentImpl = this.component;
        // These provider results are raw objects, and each cast throws ClassCastException if a
        // provider yields another type.
        SessionState sessionState = (SessionState) AppComponentImpl.broadcastProvider(appComponentImpl).get();
        DeltaAdSearchDao deltaAdSearchDao = (DeltaAdSearchDao) AppComponentImpl.reviewsActivityInjector(appComponentImpl).get();
        DeltaAdSearchesInteractorImpl instanceOfDelta = AppComponentImpl.getInstanceOfDelta(appComponentImpl);
        Tracker2 tracker = (Tracker2) AppComponentImpl.getPushTokenProvider(appComponentImpl).get();
        // A new action recorder is created for every injection and handed only to the presenter.
        SavedSearchActionRecorder savedSearchActionRecorder = new SavedSearchActionRecorder();
        SavedSearchesRepository savedSearchesRepository = (SavedSearchesRepository) AppComponentImpl.savedSearchesRepositoryProvider(appComponentImpl).get();
        AppComponentImpl appComponentImpl2 = this.component;
        // Argument order must follow the SavedSearchesPresenter constructor, and the first seven
        // values were gathered above in that order.
        savedSearchesFragment.presenter = new SavedSearchesPresenter(this.fragment, sessionState, deltaAdSearchDao, instanceOfDelta, tracker, savedSearchActionRecorder, savedSearchesRepository, AppComponentImpl.appContext(appComponentImpl2), AppComponentImpl.notificationSettingProvider(appComponentImpl2), (SavedSearchesIntentHandler) AppComponentImpl.savedSearchesIntentHandlerProvider(appComponentImpl2).get(), AppComponentImpl.getThreadApi(appComponentImpl2), (BadgeUpdateUseCase) AppComponentImpl.badgeUpdateUseCaseProvider(appComponentImpl2).get(), (SavedSearchActionHandler2) AppComponentImpl.preferencesDataStore(appComponentImpl2).get(), AppComponentImpl.createSearchesService(appComponentImpl2));
        savedSearchesFragment.loginRouter = AppComponentImpl.getLoginRouter(appComponentImpl2);
        // A static helper on the subcomponent builds the tab helper from this injector's
        // SavedSectionsSubcomponent.
        savedSearchesFragment.savedSectionsCurrentTab = SavedSectionsSubcomponent.createSavedSectionsFragmentHelper(this.factory);
        savedSearchesFragment.navigator = (SearchIntentProvider) AppComponentImpl.getResultRouter(appComponentImpl2).get();
        savedSearchesFragment.analytics = AppComponentImpl.createAdAdapter(appComponentImpl2);
        savedSearchesFragment.resourceProvider = AppComponentImpl.createResourceProvider(appComponentImpl2);
    }

    /**
     * All three references stay fixed. The fragment given here, not the one passed to inject(), is
     * the one the presenter receives.
     */
    SavedSearchesFragmentMembersInjector(AppComponentImpl appComponentImpl, SavedSectionsSubcomponent savedSectionsSubcomponent, SavedSearchesFragment savedSearchesFragment) {
        this.component = appComponentImpl;
        this.factory = savedSectionsSubcomponent;
        this.fragment = savedSearchesFragment;
    }
}
