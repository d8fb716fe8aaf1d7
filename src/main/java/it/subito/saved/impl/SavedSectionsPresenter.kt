package it.subito.saved.impl

import androidx.appcompat.app.AppCompatActivity
import app.badge.TabPosition
import app.toggles.savedsearches.SavedSearchesToggle
import app.toggles.savedsearches.isEnabledWithBadge
import badge.BadgeProvider
import badge.counter.BadgeCounterSource
import it.subito.thread.api.DispatcherProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.combine
import session.SessionState
import session.credentials.SessionState as SessionStatusProvider

/**
 * The saved sections' tab state and badges: the selected tab outlives the view in [state], the
 * saved-searches tab shows a badge for unread results (when the toggle enables it) and the
 * followed-sellers tab for a page not yet seen, both only for a logged-in user.
 */
internal class SavedSectionsPresenter(
    private val view: SavedSectionsFragmentImpl,
    private val state: SavedSectionsState,
    private val badgeProvider: BadgeProvider,
    private val badgeCounterSource: BadgeCounterSource,
    private val sessionState: SessionStatusProvider,
    private val savedSearchesToggle: SavedSearchesToggle,
    dispatcherProvider: DispatcherProvider,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcherProvider.getMainDispatcher()

    /** Cancels the observers launched for the current view; the scope takes new ones for the next. */
    fun cancelScope() {
        coroutineContext.cancelChildren()
    }

    fun hideActionBar() {
        (view.activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    fun showActionBar() {
        (view.activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    suspend fun observeSecondTabBadge() {
        sessionState.observeState().combine(badgeCounterSource.getCounter()) { status, counter ->
            status is SessionState.LoggedIn && counter.count > 0 &&
                savedSearchesToggle.evaluate().delta.isEnabledWithBadge
        }.collect { if (it) view.highlightSecondTab() else view.unhighlightSecondTab() }
    }

    suspend fun observeThirdTabBadge() {
        sessionState.observeState().combine(badgeProvider.getBadge()) { status, counter ->
            status is SessionState.LoggedIn && counter.count > 0
        }.collect { if (it) view.highlightThirdTab() else view.unhighlightThirdTab() }
    }

    fun setTabPosition(position: Int) {
        state.selectedTab = position
    }

    fun selectTab(tab: TabPosition) {
        state.selectedTab = tab.tabPosition
        when (tab) {
            TabPosition.OPEN_TAB_FIRST -> view.showFirstTab()
            TabPosition.OPEN_TAB_SECOND -> view.showSecondTab()
            TabPosition.OPEN_TAB_THIRD -> view.showThirdTab()
        }
    }

    fun restoreSelectedTab() {
        selectTab(TabPosition.fromPosition(state.selectedTab))
    }
}
