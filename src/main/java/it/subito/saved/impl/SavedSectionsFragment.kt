/*
 * Hosts three child fragments in a ViewPager with a matching TabLayout, and lets a presenter
 * decide which tab to open and which tabs to highlight. The presenter is attached in
 * onViewCreated, started and stopped with onStart and onStop, and detached in onDestroyView.
 * selectedTab is updated by both a page listener and a tab listener, but only the page listener
 * notifies the presenter. A lifecycle callback on childFragmentManager waits for the second child
 * to attach, then opens the tab named in the arguments or the default one.
 */
package it.subito.saved.impl

import android.content.Context
import android.os.Bundle
import android.view.View
import app.di6.AndroidInjectorProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import databinding.FragmentUserFavoritesBinding
import injection.FragmentInjector
import it.subito.common.ui.dp
import it.subito.common.ui.fragmentBinding
import it.subito.common.ui.widget.CactusTabView
import javax.inject.Inject
import provision.InstanceProvider
import savedtabs.SavedTab
import savedtabs.SavedTabsView

class SavedSectionsFragment :
    Fragment(R.layout.fragment_user_favorites),
    SavedSectionsView,
    SavedTabsView,
    AndroidInjectorProvider {

    @Inject
    lateinit var presenter: SavedSectionsPresenter

    @Inject
    lateinit var firstFragmentProvider: InstanceProvider<Fragment>

    @Inject
    lateinit var secondFragmentProvider: InstanceProvider<Fragment>

    @Inject
    lateinit var thirdFragmentProvider: InstanceProvider<Fragment>

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Starts at the first tab's position and can only be changed by the listeners set up in
     * onViewCreated.
     */
    var selectedTab: Int = SavedTab.OPEN_TAB_FIRST.tabPosition
        private set

    private val binding by fragmentBinding(FragmentUserFavoritesBinding::bind)

    /**
     * Kept so onDestroyView can unregister the callback that onViewCreated registers each time a
     * view is made.
     */
    private var secondSectionCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the presenter and providers are ready before
        // the view is created.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        // The presenter is stopped before the fragment's own stop runs, mirroring onStart where it
        // starts after.
        presenter.stop()
        super.onStop()
    }

    override fun onDestroyView() {
        presenter.detachView()
        // Unregistering stops a callback from an old view from firing again when children attach
        // later.
        secondSectionCallbacks?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        secondSectionCallbacks = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView()

        val myFavouritesTabView = CactusTabView(requireContext()).apply {
            setTabTitle(resources.getString(R.string.saved_first_tab))
        }

        val myAlertsTabView = CactusTabView(requireContext()).apply {
            setTabTitle(resources.getString(R.string.saved_second_tab))
        }

        val searchesTabView = CactusTabView(requireContext()).apply {
            setTabTitle(resources.getString(R.string.saved_third_tab))
        }

        // Each view creation asks every provider once and passes the fragments to the adapter in
        // first, second, third order, matching the tab positions used below.
        val firstFragment = firstFragmentProvider.get()
        val secondFragment = secondFragmentProvider.get()
        val thirdFragment = thirdFragmentProvider.get()
        with(binding.pager) {
            adapter =
                SavedSectionsPagerAdapter(childFragmentManager, firstFragment, secondFragment, thirdFragment)

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Only this listener calls onTabChanged, so a page change from a swipe or from
                    // setCurrentItem reaches the presenter.
                    selectedTab = position
                    presenter.onTabChanged(selectedTab)
                }
            })

            // The 8 dp gap between pages is converted to pixels for the current screen density.
            setPageMargin(requireContext().dp(8f).toInt())
        }

        with(binding.mainSections) {
            setupWithViewPager(binding.pager)
            // Custom views are set after setupWithViewPager, because that call rebuilds the tabs
            // from the adapter; getTabAt returns null for a missing position, and that tab is then
            // skipped.
            getTabAt(SavedTab.OPEN_TAB_FIRST.tabPosition)?.customView = myFavouritesTabView
            getTabAt(SavedTab.OPEN_TAB_SECOND.tabPosition)?.customView = myAlertsTabView
            getTabAt(SavedTab.OPEN_TAB_THIRD.tabPosition)?.customView = searchesTabView

            addOnTabSelectedListener(object : TabSelectedListener() {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab returns early and leaves selectedTab unchanged.
                    selectedTab = tab?.position ?: return
                }
            })
        }

        // Once the second section attaches, open the tab requested in the arguments or the default one.
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
                super.onFragmentAttached(fm, fragment, context)

                // Only the runtime class is compared, so any attached child of the same class as
                // secondFragment triggers this, including one attached again after recreation.
                if (fragment::class.java != secondFragment::class.java) {
                    return
                }

                // Missing arguments or a missing key give an empty string, which leads to
                // openDefaultTab; a non-empty value that is not a SavedTab name makes valueOf
                // throw IllegalArgumentException.
                val openTabKey: String = arguments?.getString("OPEN_TAB_KEY").orEmpty()

                if (openTabKey.isNotEmpty()) {
                    presenter.openTab(SavedTab.valueOf(openTabKey))
                } else {
                    presenter.openDefaultTab()
                }
            }
        }
        secondSectionCallbacks = callbacks
        // Passing false limits the callback to direct children of childFragmentManager, not
        // fragments nested inside them.
        childFragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
    }

    /*
        Tab selection API
     */

    fun highlightSecondTab() {
        // If the tab or its CactusTabView is missing, cactusTabAt returns null and highlighting
        // does nothing.
        cactusTabAt(SavedTab.OPEN_TAB_SECOND.tabPosition)?.setHighlighted(true)
    }

    fun unhighlightSecondTab() {
        cactusTabAt(SavedTab.OPEN_TAB_SECOND.tabPosition)?.setHighlighted(false)
    }

    fun selectFirstTab() {
        // If the current page changes, the pager calls onPageSelected, which updates selectedTab
        // and notifies the presenter.
        binding.pager.setCurrentItem(SavedTab.OPEN_TAB_FIRST.tabPosition)
    }

    fun selectSecondTab() {
        binding.pager.setCurrentItem(SavedTab.OPEN_TAB_SECOND.tabPosition)
    }

    fun highlightThirdTab() {
        cactusTabAt(SavedTab.OPEN_TAB_THIRD.tabPosition)?.setHighlighted(true)
    }

    fun unhighlightThirdTab() {
        cactusTabAt(SavedTab.OPEN_TAB_THIRD.tabPosition)?.setHighlighted(false)
    }

    fun selectThirdTab() {
        binding.pager.setCurrentItem(SavedTab.OPEN_TAB_THIRD.tabPosition)
    }

    /*
        Helpers
     */

    private fun cactusTabAt(position: Int) = binding.mainSections.getTabAt(position)?.customView as? CactusTabView

    companion object
}
