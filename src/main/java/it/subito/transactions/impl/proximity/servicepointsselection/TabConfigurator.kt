/*
 * Gives the first two tabs of a TabLayoutMediator a CactusTabView, built with the fragment's
 * context, whose label is loaded from a fixed string resource.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import it.subito.common.ui.widget.CactusTabView

class TabConfigurator(private val fragment: ServicePointsSelectionFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Positions other than 0 and 1 get no custom view, and requireContext throws if the
        // fragment is not attached.
        when (position) {
            0 -> tab.customView = CactusTabView(fragment.requireContext()).apply {
                setLabel(resources.getString(2132019621))
            }
            1 -> tab.customView = CactusTabView(fragment.requireContext()).apply {
                setLabel(resources.getString(2132019620))
            }
        }
    }
}
