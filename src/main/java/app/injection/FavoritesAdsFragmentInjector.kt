/*
 * Wires the favourites fragment by hand from the app component: it casts the instance, builds the
 * presenter with its collaborators, then assigns routers, trackers and helpers to the fragment's
 * fields. Session state and dispatchers are fetched once and shared by the phone number view and
 * the presenter. The phone number view is a single object that the fragment's lifecycle observes
 * and the presenter also receives, so both work with the same instance.
 */
package app.injection

import ad.toggles.AdMainInfoCategoriesToggle
import adinfo.labels.AdInfoCategoryLabelMapper
import app.favorites.factory.ReminderAndFavoritesProvider
import app.lifecycle4.LifecycleBridge
import dagger.android.AndroidInjector
import it.subito.common.ui.widget.SnackbarFactory
import it.subito.connectivity.impl.ConnectivityManagerImpl
import it.subito.favorites.impl.FavoriteTracker
import it.subito.favorites.impl.FavoritesAdsFragment
import it.subito.favorites.impl.FavoritesAdsPresenter
import it.subito.favorites.impl.FavoritesControllerDefault
import it.subito.login.impl.LoginRouterImpl
import it.subito.saved.impl.SavedSectionsFragmentImpl
import it.subito.saved.impl.SelectedTabProvider
import it.subito.thread.impl.TaskScheduler
import it.subito.userdata.impl.PublicUserDataRepositoryImpl
import it.subito.userdata.impl.publicname.PublicNameDialogMarker
import it.subito.zalroren.impl.messaging.ZalroRenMessagingHook
import it.subito.zalroren.impl.phone.PhoneNumberRetrievingViewImpl
import it.subito.addetail.impl.router.AdDetailRouterImpl
import app.adlist.IntentFactory
import java.util.concurrent.Executors
import feature.toggles.NoOpToggleProvider

/**
 * Injects the favourite ads' page: its presenter over the component's favourites, the phone number's
 * dialogs (started and stopped with the fragment), the conversations, the ad detail, login and messaging routers
 * and, inside the saved sections, their tab.
 */
internal class FavoritesAdsFragmentInjector(
    private val component: AppComponentImpl,
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // Any other type fails here with a ClassCastException, so this injector serves only
        // FavoritesAdsFragment.
        val fragment = instance as FavoritesAdsFragment
        val sessionState = component.sessionState.get()
        val dispatchers = component.dispatcherProvider.get()
        // requireActivity throws if the fragment is not attached, so inject must run after
        // attachment.
        val phoneNumberRetrievingView = PhoneNumberRetrievingViewImpl(fragment.requireActivity(), SnackbarFactory(), dispatchers)
        LifecycleBridge(fragment).lifecycle.addObserver(phoneNumberRetrievingView)
        // Each call makes a new TaskScheduler over a fresh scheduled pool sized to the processor
        // count, for example eight threads on an eight-core device. The provider's result must be
        // a FavoritesControllerDefault, or the cast throws.
        fragment.presenter = FavoritesAdsPresenter(
            fragment,
            component.favoritesService,
            ReminderAndFavoritesProvider(ContextProvider(component.application), 1).get() as FavoritesControllerDefault,
            FavoriteTracker(component.tracker),
            TaskScheduler(Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors())),
            ConnectivityManagerImpl(component.application),
            sessionState,
            dispatchers,
            component.phoneNumberUseCase,
            phoneNumberRetrievingView,
            component.messagingInteractor,
            AdInfoCategoryLabelMapper(
                component.resourcesProvider.get(),
                AdMainInfoCategoriesToggle(NoOpToggleProvider, component.remoteToggleProvider.get()),
            ),
            component.isDefaultNameUseCase,
            component.publicUserDataRepository.get() as PublicUserDataRepositoryImpl,
            component.tracker,
        )
        fragment.adsTracker = IntentFactory(component.messagingInteractor::createIntent)
        fragment.configProvider = component.messageDisplay
        fragment.snackbarProxy = SnackbarFactory()
        fragment.adDetailRouter = AdDetailRouterImpl(component.application)
        fragment.zalroRenRouter = ZalroRenMessagingHook()
        fragment.loginRouter = LoginRouterImpl(component.application)
        (fragment.parentFragment as? SavedSectionsFragmentImpl)?.let {
            // Reached only when the parent is a SavedSectionsFragmentImpl. Under any other parent,
            // or none, savedSectionsCurrentTab is not assigned here.
            fragment.savedSectionsCurrentTab = SelectedTabProvider(it)
        }
        fragment.publicNameProvider = PublicNameDialogMarker()
    }
}
