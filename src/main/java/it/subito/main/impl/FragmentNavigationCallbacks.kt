/*
 * Listens to fragment lifecycle events and, when a known top-level fragment resumes, marks its
 * bottom-navigation tab as selected. This keeps the bar in step with whichever section fragment is
 * shown, including after back navigation.
 */
package it.subito.main.impl

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import it.subito.adin.api.categoryselection.categorysuggestion.AdInCategorySuggestionFragment
import it.subito.home.api.HomeFragment
import it.subito.syvonex.api.SyvoNexFragment
import it.subito.messaging.impl.SubitoInboxFragment
import it.subito.saved.api.SavedSectionsFragment

internal class FragmentNavigationCallbacks(
    private val activity: MainActivity
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fragmentManager: FragmentManager, currentFragment: Fragment) {
        activity.navigationManager
        // Maps each known fragment type to its tab; any other fragment yields null.
        val targetTabForFragment = when (currentFragment) {
            is AdInCategorySuggestionFragment -> MainTab.FourthTab.instance
            is HomeFragment -> MainTab.SecondTab.instance
            is SavedSectionsFragment -> MainTab.FifthTab.instance
            is SyvoNexFragment -> MainTab.ThirdTab.instance
            is SubitoInboxFragment -> MainTab.FirstTab.instance
            else -> null
        }
        // A null target leaves the current selection untouched, so nested or unrelated fragments
        // resuming do not change the bar.
        targetTabForFragment?.let { target ->
            activity.binding.bottomNavigation.setTabSelected(target, false)
        }
        super.onFragmentResumed(fragmentManager, currentFragment)
    }
}
