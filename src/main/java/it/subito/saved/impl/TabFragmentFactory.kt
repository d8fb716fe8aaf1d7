/*
 * Builds the three tab fragments for the saved sections, each with a new Bundle. The Bundle
 * carries the deep link URL under "deep_link_url" only when the host fragment's arguments name the
 * matching TabPosition under OPEN_TAB_KEY. All three builders share deepLinkUrlFor, which reads
 * the host's arguments when it is called, so arguments set later are not seen.
 */
package it.subito.saved.impl

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.badge.SectionFragmentProvider
import app.badge.TabPosition
import it.subito.favorites.impl.FavoritesDefault
import it.subito.favorites.impl.FavoritesAdsFragment
import it.subito.fenlato.impl.list.FenlaToFragment
import it.subito.fenlato.impl.list.FenlaToPlaceholder
import it.subito.savedsearches.impl.SavedSearchesFragment
import it.subito.savedsearches.impl.SavedSearchesEmptyState

internal class TabFragmentFactory(
    private val savedSectionsFragmentImpl: SavedSectionsFragmentImpl,
    private val favoriteAdsFragmentFactory: FavoritesDefault,
    private val savedSearchesFragmentFactory: SavedSearchesEmptyState,
    private val fenlaToFragmentFactory: FenlaToPlaceholder
) : SectionFragmentProvider {

    // The deep link is only handed to the tab that the arguments ask to open.
    private fun deepLinkUrlFor(tabPosition: TabPosition?): String? =
        savedSectionsFragmentImpl.arguments?.takeIf {
            // With OPEN_TAB_KEY "OPEN_TAB_THIRD" and a URL under KEY_DEEP_LINK_URL, only the
            // OPEN_TAB_THIRD lookup gets the URL and the others get null, as they also do when the
            // arguments are null.
            tabPosition?.name == it.getString("OPEN_TAB_KEY")
        }?.getString("KEY_DEEP_LINK_URL")

    override fun getFirstTab(): Fragment {
        // The first tab is built as a SavedSearchesFragment and takes the deep link requested for
        // OPEN_TAB_SECOND.
        val deepLinkUrl = deepLinkUrlFor(TabPosition.OPEN_TAB_SECOND)
        return SavedSearchesFragment().apply {
            arguments = Bundle().apply {
                // Without a deep link the fragment still gets an empty, non-null arguments Bundle.
                if (deepLinkUrl != null) {
                    putString("deep_link_url", deepLinkUrl)
                }
            }
        }
    }

    override fun getSecondTab(): Fragment {
        // The second tab is a FavoritesAdsFragment and takes the deep link requested for
        // OPEN_TAB_FIRST.
        val deepLinkUrl = deepLinkUrlFor(TabPosition.OPEN_TAB_FIRST)
        return FavoritesAdsFragment().apply {
            arguments = Bundle().apply {
                if (deepLinkUrl != null) {
                    putString("deep_link_url", deepLinkUrl)
                }
            }
        }
    }

    override fun getThirdTab(): Fragment {
        // The third tab is built as a FenlaToFragment and takes the deep link requested for
        // OPEN_TAB_THIRD.
        val deepLinkUrl = deepLinkUrlFor(TabPosition.OPEN_TAB_THIRD)
        return FenlaToFragment().apply {
            arguments = Bundle().apply {
                if (deepLinkUrl != null) {
                    putString("deep_link_url", deepLinkUrl)
                }
            }
        }
    }
}
