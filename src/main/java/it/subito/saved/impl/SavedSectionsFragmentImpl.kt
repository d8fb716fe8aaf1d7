/*
 * Hosts three saved-content tabs in a ViewPager linked to a TabLayout, using injected fragment
 * providers and a presenter that runs badge observers in its scope and is told about page changes.
 * The current index is mirrored in selectedTab, which the page and tab listeners both write and
 * SelectedTabProvider reads. A lifecycle callback on the child FragmentManager waits for the
 * second tab's fragment to attach, then asks the presenter to open the tab named in the arguments
 * or restore the previous one. The show, highlight and unhighlight methods let callers move the
 * pager and toggle badges on the custom tab views.
 */
package it.subito.saved.impl

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.badge.TabPosition
import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.di6.AndroidInjectorProvider
import injection.FragmentInjector
import it.subito.common.ui.widget.CactusTabView
import it.subito.saved.api.SavedSectionsFragment
import it.subito.saved.impl.databinding.FragmentUserSavedBinding
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.ui.navigation2.DimensionUtils
import it.subito.common.ui.viewBinding

internal class SavedSectionsFragmentImpl : SavedSectionsFragment(R.layout.fragment_user_saved),
    SavedSectionsActions,
    AndroidInjectorProvider {

    @Inject
    lateinit var presenter: SavedSectionsPresenter

    @Inject
    lateinit var secondFragmentProvider: Provider<*>

    @Inject
    lateinit var firstFragmentProvider: Provider<*>

    @Inject
    lateinit var thirdFragmentProvider: Provider<*>

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Index of the current tab, starting at the first tab; only this class writes it.
     */
    var selectedTab = TabPosition.OPEN_TAB_FIRST.tabPosition
        private set

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    private val binding: FragmentUserSavedBinding by viewBinding(FragmentUserSavedBinding::bind)

    private var openTabLifecycleCallback: OpenTabLifecycleCallback? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the presenter and providers are set before any
        // later lifecycle step reads them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Cancelling the scope stops the badge observers started in onViewCreated; the callback is
        // unregistered because a new one is registered each time the view is created, and leaving
        // the old one would fire the tab selection twice.
        presenter.cancelScope()
        openTabLifecycleCallback?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        openTabLifecycleCallback = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The action bar stays hidden only while this fragment is started and is shown again in
        // onStop.
        presenter.hideActionBar()
    }

    override fun onStop() {
        presenter.showActionBar()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer runs in the presenter's scope until onDestroyView cancels it.
        presenter.launch { presenter.observeSecondTabBadge() }
        presenter.launch { presenter.observeThirdTabBadge() }

        val cactusTabView1 = CactusTabView(requireContext())
            .apply { setLabel(resources.getString(R.string.user_area_my_favorites)) }

        val cactusTabView2 = CactusTabView(requireContext())
            .apply { setLabel(resources.getString(R.string.user_area_my_searches)) }

        val cactusTabView3 = CactusTabView(requireContext())
            .apply { setLabel(resources.getString(R.string.user_area_following)) }

        // The providers are untyped, so each cast throws ClassCastException if the value is not a
        // Fragment.
        val firstFragment = firstFragmentProvider.get() as Fragment
        val secondFragment = secondFragmentProvider.get() as Fragment
        val thirdFragment = thirdFragmentProvider.get() as Fragment

        val viewPager = binding.viewPager.apply {
            adapter = SavedSectionsPagerAdapter(
                childFragmentManager,
                firstFragment,
                secondFragment,
                thirdFragment
            )

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Fires on swipes and on setCurrentItem when the page changes, so the presenter
                // hears each new position.
                override fun onPageSelected(position: Int) {
                    selectedTab = position
                    presenter.setTabPosition(selectedTab)
                }
            })

            // An 8dp gap between pages, converted to pixels for the device density.
            val margin = DimensionUtils.dpToPx(requireContext(), 8f).toInt()
            pageMargin = margin
        }

        binding.tabLayout.apply {
            // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be
            // attached after it; a null getTabAt result just skips that view.
            setupWithViewPager(viewPager)
            getTabAt(TabPosition.OPEN_TAB_FIRST.tabPosition)?.customView = cactusTabView1
            getTabAt(TabPosition.OPEN_TAB_SECOND.tabPosition)?.customView = cactusTabView2
            getTabAt(TabPosition.OPEN_TAB_THIRD.tabPosition)?.customView = cactusTabView3
            addOnTabSelectedListener(object : SavedSectionsTabListener() {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        // Only the field changes here; the presenter is told by the page listener
                        // above.
                        selectedTab = tab.position
                    }
                }
            })
        }

        val callback = OpenTabLifecycleCallback(secondFragment, this)
        openTabLifecycleCallback = callback
        // Passing false limits the callback to fragments held directly by childFragmentManager,
        // not their own children.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            callback,
            false
        )
    }

    /**
     * Once the given tab fragment is attached, opens the tab requested in the arguments
     * or restores the previously selected one.
     */
    class OpenTabLifecycleCallback(
        private val tabFragment: Fragment,
        private val sectionsFragment: SavedSectionsFragmentImpl
    ) : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(
            fm: FragmentManager,
            fragment: Fragment,
            context: Context
        ) {
            super.onFragmentAttached(fm, fragment, context)
            // Matching is by class, so every attach of a fragment of the second tab's type, for
            // example after recreation, triggers this again.
            if (fragment.javaClass == tabFragment.javaClass) {
                // A missing key is treated the same as an empty one.
                val openTab = sectionsFragment.arguments?.getString("OPEN_TAB_KEY") ?: ""
                if (openTab.isNotEmpty()) {
                    // valueOf needs an exact TabPosition constant name such as "OPEN_TAB_THIRD";
                    // any other non-empty string throws IllegalArgumentException.
                    sectionsFragment.presenter.selectTab(TabPosition.valueOf(openTab))
                } else {
                    sectionsFragment.presenter.restoreSelectedTab()
                }
            }
        }
    }

    fun showFirstTab() {
        // When the page changes, this also fires onPageSelected, which updates selectedTab and the
        // presenter.
        binding.viewPager.setCurrentItem(TabPosition.OPEN_TAB_FIRST.tabPosition)
    }

    fun showSecondTab() {
        binding.viewPager.setCurrentItem(TabPosition.OPEN_TAB_SECOND.tabPosition)
    }

    /**
     * Shows the badge on the second tab, and does nothing if that tab is absent or its custom view
     * is not a CactusTabView.
     */
    fun highlightSecondTab() {
        (binding.tabLayout.getTabAt(TabPosition.OPEN_TAB_SECOND.tabPosition)?.customView as? CactusTabView)?.setBadgeVisible(
            true
        )
    }

    /**
     * Hides the second tab's badge, with the same no-op cases as highlightSecondTab.
     */
    fun unhighlightSecondTab() {
        (binding.tabLayout.getTabAt(TabPosition.OPEN_TAB_SECOND.tabPosition)?.customView as? CactusTabView)?.setBadgeVisible(
            false
        )
    }

    fun showThirdTab() {
        binding.viewPager.setCurrentItem(TabPosition.OPEN_TAB_THIRD.tabPosition)
    }

    /**
     * Works like highlightSecondTab but on the third tab.
     */
    fun highlightThirdTab() {
        (binding.tabLayout.getTabAt(TabPosition.OPEN_TAB_THIRD.tabPosition)?.customView as? CactusTabView)?.setBadgeVisible(
            true
        )
    }

    fun unhighlightThirdTab() {
        (binding.tabLayout.getTabAt(TabPosition.OPEN_TAB_THIRD.tabPosition)?.customView as? CactusTabView)?.setBadgeVisible(
            false
        )
    }

    companion object
}
