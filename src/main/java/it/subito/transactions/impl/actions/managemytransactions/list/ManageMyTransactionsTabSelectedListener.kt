/*
 * Turns tab selections on the list screen into OnTabClick intents for the model, treating position
 * 0 as the buyer tab and any other position as seller.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import com.google.android.material.tabs.TabLayout

internal class ManageMyTransactionsTabSelectedListener(
    private val fragment: ManageMyTransactionsListFragment
) : TabLayout.OnTabSelectedListener {
    /**
     * Reselecting or unselecting a tab needs no action.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab carries no position, so it is ignored.
        if (tab == null) {
            return
        } else {
            val isBuyer = tab.position == 0

            with(fragment) {
                val viewState = model.viewStateSource.value
                if (viewState != null) {
                    // Dispatches only when the selected role differs from the view state, so
                    // selecting the tab already shown, or a null view state, sends nothing.
                    if (viewState.isBuyerTab != isBuyer) {
                        dispatchViewIntent(
                            ManageMyTransactionsListViewIntent.OnTabClick(
                                isBuyerTab = isBuyer
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
}
