package app.injection

import dagger.android.AndroidInjector
import it.subito.favorites.impl.FavoritesDefault
import it.subito.fenlato.impl.list.FenlaToPlaceholder
import it.subito.saved.impl.SavedSectionsFragmentImpl
import it.subito.saved.impl.SavedSectionsPresenter
import it.subito.saved.impl.SavedSectionsState
import it.subito.saved.impl.TabFragmentFactory
import it.subito.savedsearches.impl.SavedSearchesEmptyState
import javax.inject.Provider

/**
 * Injects the Saved tab: its presenter over the component's badge counters, its three pages (the favourite ads,
 * the saved searches, the followed sellers, each with the deep link the tab's arguments address to it) and the
 * component's injector map, through which the pages inject themselves.
 */
internal class SavedSectionsFragmentInjector(
    private val component: AppComponentImpl,
) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
        val fragment = instance as SavedSectionsFragmentImpl
        fragment.presenter = SavedSectionsPresenter(
            fragment,
            SavedSectionsState(),
            component.badgeManager,
            component.badgeManager,
            component.sessionState.get(),
            component.savedSearchesToggle.get(),
            component.dispatcherProvider.get(),
        )
        val tabs = TabFragmentFactory(fragment, FavoritesDefault(), SavedSearchesEmptyState(), FenlaToPlaceholder())
        // The first tab ("my favourites", OPEN_TAB_FIRST) is the factory's second page, the saved searches its first.
        fragment.firstFragmentProvider = Provider { tabs.getSecondTab() }
        fragment.secondFragmentProvider = Provider { tabs.getFirstTab() }
        fragment.thirdFragmentProvider = Provider { tabs.getThirdTab() }
        fragment.androidInjector = component.dispatchingInjector()
    }
}
