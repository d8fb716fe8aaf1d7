/*
 * Forwards each change of the show-only-active switch to the list screen's model and also to every
 * role slide fragment currently attached as a child of the list fragment.
 */
package it.subito.transactions.impl.actions.managemytransactions.list

import android.widget.CompoundButton

internal class ActiveTransactionsCheckedChangeListener(
    private val fragment: ManageMyTransactionsListFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = with(fragment) {
        val viewState = model.viewStateSource.value
        if (viewState != null) {
            // The list intent is sent only when the switch differs from the current view state, so
            // re-applying the same value sends nothing; a null view state also skips it.
            if (viewState.showOnlyActive != isChecked) {
                dispatchViewIntent(
                    ManageMyTransactionsListViewIntent.OnActiveTransactionsToggleClick(
                        isChecked
                    )
                )
            }
        }

        // The children get the intent unconditionally, even when the list intent was skipped.
        childFragmentManager.fragments.filterIsInstance<ManageMyTransactionsRoleSlideFragment>()
            .forEach {
                it.dispatchViewIntent(
                    ManageMyTransactionsRoleSlideViewIntent.OnActiveTransactionsToggleClick(
                        isChecked
                    )
                )
            }
    }
}
