/*
 * Supplies one of two bindings from a single factory class, with the constructor used fixing which
 * one. The four-argument constructor sets the selector to 0, so get() pulls a
 * SavedSectionsFragmentImpl from the provider and wraps it in a TabFragmentFactory together with
 * newly built favorites, saved-searches and placeholder objects. The one-argument constructor sets
 * it to 1, so get() reads the "filterable" flag from the arguments of a
 * SingleSelectionBottomSheetDialogFragmentImpl. Each get() call asks the provider again and
 * constructs new objects.
 */
package app.di.fragments

import dagger.internal.Factory
import androidx.fragment.app.Fragment
import it.subito.favorites.impl.FavoritesDefault
import it.subito.favorites.impl.FavoritesSingleton
import it.subito.fenlato.impl.list.EmptyStateProvider
import it.subito.fenlato.impl.list.FenlaToPlaceholder
import it.subito.selvora.impl.bottomsheet.single.SingleSelectionBottomSheetDialogFragmentImpl
import it.subito.saved.impl.SavedSectionsFragmentImpl
import it.subito.saved.impl.TabFragmentFactory
import it.subito.savedsearches.impl.SavedSearchesEmptyState
import it.subito.savedsearches.impl.SavedSearchesEmptyStateFactory

class SavedSectionsFactory : Factory<Any> {
    // Selects which binding get() provides.
    @JvmField val providerInt: Int

    private val fragmentProvider: dagger.internal.Provider<*>

    /**
     * With selector 1 the provider must yield a SingleSelectionBottomSheetDialogFragmentImpl, or
     * the cast in get() throws ClassCastException.
     */
    constructor(fragmentProvider: dagger.internal.Provider<*>) {
        providerInt = 1
        this.fragmentProvider = fragmentProvider
    }

    constructor(
        fragmentProvider: dagger.internal.Provider<*>,
        favoritesModule: FavoritesSingleton,
        savedSearchesModule: SavedSearchesEmptyStateFactory,
        fenlaToModule: EmptyStateProvider,
    ) {
        providerInt = 0
        this.fragmentProvider = fragmentProvider
    }

    override fun get(): Any {
        when (providerInt) {
            0 -> {
                val savedSectionFragment = fragmentProvider.get() as SavedSectionsFragmentImpl
                val favoritesDefault = FavoritesDefault()
                val savedSearchesEmptyState = SavedSearchesEmptyState()
                val fenlaToPlaceholder = FenlaToPlaceholder()
                // A new TabFragmentFactory and new helper instances are created on every call, and
                // nothing is cached here.
                return TabFragmentFactory(savedSectionFragment,
                    favoritesDefault, savedSearchesEmptyState, fenlaToPlaceholder)
            }
            else -> {
                val fragment: Fragment = fragmentProvider.get() as SingleSelectionBottomSheetDialogFragmentImpl
                // requireArguments() throws IllegalStateException when the fragment has no
                // arguments bundle, and a bundle without the key yields false.
                return fragment.requireArguments().getBoolean("filterable", false)
            }
        }
    }
}
