/*
 * Gives each of the list screen's two tabs a CactusTabView with its label string as
 * TabLayoutMediator creates them.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import it.subito.common.ui.widget.CactusTabView
import it.subito.transactions.impl.R

internal class ManageMyTransactionsTabConfigurationStrategy(
    private val fragment: ManageMyTransactionsListFragment
) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Position 0 is the buyer tab, matching how the tab selected listener reads positions, and 1
     * is the other tab; any other position keeps the tab's default view.
     */
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int
    ) = when (position) {
        0 -> with(fragment) {
            // requireContext throws if the fragment is not attached, so tabs must only be
            // configured while it is.
            tab.customView = CactusTabView(requireContext()).apply {
                setLabel(resources.getString(R.string.manage_my_transactions_list_label))
            }
        }

        1 -> with(fragment) {
            tab.customView = CactusTabView(requireContext()).apply {
                setLabel(resources.getString(R.string.to_manage_my_transactions_list_label))
            }
        }

        else -> Unit
    }
}
