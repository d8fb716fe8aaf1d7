/*
 * Builds the saved searches fragment's presenter and sets its other fields, fetching each from the
 * AppComponentImpl held since construction, with a few helpers created new on every inject call;
 * the presenter receives the fragment itself as its view.
 */
package app.injection

import dagger.android.AndroidInjector
import it.subito.connectivity.impl.ConnectivityManagerImpl
import it.subito.login.impl.LoginRouterImpl
import it.subito.saved.impl.SavedSectionsFragmentImpl
import it.subito.saved.impl.SelectedTabProvider
import it.subito.savedsearches.impl.SavedSearchesFragment
import it.subito.savedsearches.impl.SavedSearchesPresenter
import adtype.AdTypeVisibilityStrategy

/**
 * Injects the saved searches' page: its presenter over the component's saved searches, their
 * new-ads deltas and alert channels, the login and listing routers and, inside the saved sections, their tab.
 */
internal class SavedSearchesFragmentInjector(
    private val component: AppComponentImpl,
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        // Throws ClassCastException when the injector is handed any other type.
        val fragment = instance as SavedSearchesFragment
        val sessionState = component.sessionState.get()
        // Arguments are positional, so their order has to follow the presenter's constructor;
        // ConnectivityManagerImpl and AdTypeVisibilityStrategy are new instances on each inject.
        fragment.presenter = SavedSearchesPresenter(
            fragment,
            sessionState,
            component.deltaAdSearches,
            component.deltaAdSearchesInteractor,
            component.tracker,
            AdTypeVisibilityStrategy(),
            component.savedSearches.get(),
            ConnectivityManagerImpl(component.application),
            component.notificationChannelSettingInteractor,
            component.resetDeltaUseCase,
            component.dispatcherProvider.get(),
            component.badgeUpdateUseCase.get(),
            component.savedSearchDeletionHandler,
            component.newSavedSearchesFlowToggle.get(),
        )
        fragment.loginRouter = LoginRouterImpl(component.application)
        (fragment.parentFragment as? SavedSectionsFragmentImpl)?.let {
            // Set only when the parent is the saved sections screen; under any other parent this
            // field is left as it was.
            fragment.savedSectionsCurrentTab = SelectedTabProvider(it)
        }
        fragment.navigator = component.listingRouter.get()
        fragment.analytics = component.distanceMessageFormatter
        fragment.resourceProvider = component.savedSearchesToggle.get()
    }
}
