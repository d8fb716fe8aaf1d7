/*
 * Shows one destination fragment at a time in R.id.fragmentContainer and keeps two stacks of
 * destination names that mirror the fragment back stack, so back navigation can be resolved by
 * name. navigateTo builds the fragment via createFragment, names the back stack entry after the
 * destination being left and updates both stacks. popBackStack pops the fragment manager to that
 * name and trims the stacks to match. The stacks live only in memory, so saveState and
 * restoreState carry them across a Bundle.
 */
package it.subito.main.impl

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.adlist.InboxFragmentProvider
import app.badge.TabPosition
import it.subito.adin.impl.categoryselection.categorysuggestion.AdInCategorySuggestionFragmentImpl
import it.subito.adin.impl.categoryselection.categorysuggestion.CategorySuggestionStability
import it.subito.home.impl.HomeFragmentImpl
import it.subito.home.impl.HomeStabilityMarker
import it.subito.syvonex.impl.SyvoNexStability
import it.subito.syvonex.impl.ui.SyvoNexFragmentImpl
import it.subito.syvonex.impl.utils.DeepLink
import it.subito.saved.impl.SavedSectionsFragmentFactory
import it.subito.saved.impl.SavedSectionsNavigator
import java.util.ArrayList
import java.util.Stack

class FragmentNavigator(
    private val fragmentManager: FragmentManager,

    private val savedSectionsFragmentFactory: SavedSectionsFragmentFactory,
    private val messagingFragmentFactory: InboxFragmentProvider,
    syvoNexFragmentFactory: SyvoNexStability,
    homeFragmentFactory: HomeStabilityMarker,
    adInCategorySuggestionFragmentFactory: CategorySuggestionStability
) : SavedSectionsNavigator {

    /**
     * Destination names in the order they were shown; the top is the one currently in the
     * container.
     */
    private var showHistory: Stack<String> = Stack()
    /**
     * Names of destinations navigated away from, each held once with the most recent on top; each
     * one also names a fragment back stack entry.
     */
    private var backHistory: Stack<String> = Stack()

    /**
     * Deep links go under "deep_link_uri" for CalvoVia and Home, and as a DeepLink under
     * "DEEP_LINK_KEY" for SyvoNex. For the tabbed saved destinations they go to the saved sections
     * factory together with a tab position.
     */
    private fun createFragment(actionSpan: DeepLinkDestination): Fragment {
        return when (actionSpan){
            is DeepLinkDestination.CalvoVia -> {
                AdInCategorySuggestionFragmentImpl()
                    .apply {
                        arguments = bundleOf("deep_link_uri" to actionSpan.deepLink)
                    }
            }
            is DeepLinkDestination.Home -> {
                HomeFragmentImpl()
                    .apply {
                        arguments = bundleOf("deep_link_uri" to actionSpan.deepLink)
                    }
            }
            is DeepLinkDestination.SyvoNex -> {
                // Order matters: an AppsFlyer link wins over an ad action, which needs a link, a
                // urn and one of the three flags. Any other link opens a page, and no link gives
                // null.
                val deepLink = when {
                    actionSpan.deepLink != null && actionSpan.isFromAppsFlyerDeepLink -> {
                        DeepLink.AppsFlyer(link = actionSpan.deepLink, origin = null)
                    }
                    actionSpan.deepLink != null && actionSpan.urn != null &&
                            (actionSpan.isFromPromoteDeepLink || actionSpan.isEditRefuse || actionSpan.isFromEditDeepLink) -> {
                        DeepLink.AdAction(
                            link = actionSpan.deepLink,
                            origin = null,
                            action = when {
                                // A link flagged both promote and edit yields PROMOTE, because
                                // promote is tested first.
                                actionSpan.isFromPromoteDeepLink -> DeepLink.AdAction.Action.PROMOTE
                                actionSpan.isFromEditDeepLink -> DeepLink.AdAction.Action.EDIT
                                else -> DeepLink.AdAction.Action.EDIT_REFUSE
                            },
                            urn = actionSpan.urn,
                            version = actionSpan.version,
                            category = actionSpan.categoryId
                        )
                    }
                    actionSpan.deepLink != null -> {
                        DeepLink.OpenPage(link = actionSpan.deepLink, origin = null)
                    }
                    else -> null
                }
                SyvoNexFragmentImpl()
                    .apply {
                        arguments = bundleOf("DEEP_LINK_KEY" to deepLink)
                    }
            }
            is DeepLinkDestination.Messaging -> {
                messagingFragmentFactory.getInboxFragment()
            }
            is DeepLinkDestination.Saved -> {
                savedSectionsFragmentFactory.create(null, null)
            }
            is DeepLinkDestination.SavedSearches -> {
                savedSectionsFragmentFactory.create(TabPosition.OPEN_TAB_SECOND, actionSpan.deepLink)
            }
            is DeepLinkDestination.Favorites -> {
                savedSectionsFragmentFactory.create(TabPosition.OPEN_TAB_FIRST, actionSpan.deepLink)
            }
            is DeepLinkDestination.Suggested -> {
                savedSectionsFragmentFactory.create(TabPosition.OPEN_TAB_THIRD, actionSpan.deepLink)
            }
        }
    }

    /**Public method to save navigation history*/
    fun saveState(): Bundle{
        // Stack iterates bottom to top, so the lists keep push order and restoreState rebuilds
        // identical stacks.
        return Bundle().apply {
            putStringArrayList("show_history", ArrayList(showHistory))
            putStringArrayList("back_history", ArrayList(backHistory))
        }
    }

    /**
     * Example with destinations A, B, C shown in turn: showHistory is [A, B, C] and backHistory is
     * [A, B]. Popping takes B and pops the fragment manager through the entry named B, so B shows
     * again. It then drops C from showHistory and stops at B, leaving backHistory [A]. Returns
     * false when nothing is recorded or the manager finds no such entry.
     */
    fun popBackStack(): Boolean{
        if (backHistory.isEmpty())
            return false

        val tag = backHistory.pop()
        if (!fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE))
            return false

        // Runs at least once. Each popped name other than "home" also leaves backHistory, and the
        // loop stops at the tag or when one name remains.
        do {
            val removed = showHistory.pop()
            if (removed != "home"){
                backHistory.remove(removed)
            }
        } while (showHistory.size > 1 && showHistory.peek() != tag)
        // A lone name other than "home" gets "home" placed beneath it, turning [A] into [home, A].
        if (backHistory.size == 1 && backHistory.first() != "home"){
            backHistory.add(0, "home")
        }

        return true
    }

    /**Public method to restore navigation history*/
    fun restoreState(savedInstanceState: Bundle?){
        val showContent = savedInstanceState?.getStringArrayList("show_history")
        val backContent = savedInstanceState?.getStringArrayList("back_history")

        // A null bundle, or either list missing, keeps the current stacks.
        if (showContent != null && backContent != null){
            showHistory = Stack<String>().apply { addAll(showContent)}
            backHistory = Stack<String>().apply { addAll(backContent)}
        }
    }


    /**Public method to navigate between destinations*/
    fun navigateTo(destination: DeepLinkDestination){
        // The first destination is added without a back stack entry, so popBackStack returns false
        // until another destination is shown.
        if (showHistory.isEmpty()){
            val frag = createFragment(destination)
            fragmentManager.beginTransaction()
                .replace(
                    R.id.fragmentContainer,
                    frag,
                    "tag-${destination.destinationName}"
                )
                .commit()

            showHistory.push(destination.destinationName)
            return
        }
        else if (destination.destinationName == showHistory.peek()){
            // Re-selecting the shown destination is ignored for Messaging, Saved and Suggested.
            // For the rest it is ignored unless a deep link is given (or, for SyvoNex, the
            // AppsFlyer flag is set); otherwise the destination is replaced again on top of
            // itself.
            when (destination) {
                DeepLinkDestination.Messaging,
                DeepLinkDestination.Saved,
                is DeepLinkDestination.Suggested -> return
                is DeepLinkDestination.CalvoVia -> {
                    if (destination.deepLink == null)
                        return
                }
                is DeepLinkDestination.Favorites -> {
                    if (destination.deepLink == null) return
                }
                is DeepLinkDestination.Home -> {
                    if (destination.deepLink == null) return
                }
                is DeepLinkDestination.SyvoNex -> {
                    if (!destination.isFromAppsFlyerDeepLink && destination.deepLink == null) return
                }
                is DeepLinkDestination.SavedSearches -> {
                    if (destination.deepLink == null) return
                }
            }
        }
        val tag = "tag-${destination.destinationName}"
        val fragment = createFragment(destination)
        // The destination being left names the entry that popBackStack later pops to.
        val backStackName = showHistory.peek()

        val transaction = fragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentContainer,
                fragment,
                tag
            )
            .addToBackStack(backStackName)
        // Only Favorites commits allowing state loss.
        when (destination){
            is DeepLinkDestination.Favorites -> transaction.commitAllowingStateLoss()
            else -> transaction.commit()
        }

        // Remove then push moves the left name to the top without duplicates: leaving A with
        // backHistory [A, B] gives [B, A].
        showHistory.lastOrNull()
            ?.also {
                backHistory.remove(it)
                backHistory.push(it)
            }

        showHistory.push(destination.destinationName)
    }
}
