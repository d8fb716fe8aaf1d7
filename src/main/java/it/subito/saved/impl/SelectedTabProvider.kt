/*
 * Maps the fragment's current tab index to a TabPosition, read fresh on each call.
 */
package it.subito.saved.impl

import app.badge.TabPosition

internal class SelectedTabProvider(
    private val savedSectionsFragmentImpl: SavedSectionsFragmentImpl
) {

    fun currentTab(): TabPosition =
        TabPosition.fromPosition(savedSectionsFragmentImpl.selectedTab)
}
