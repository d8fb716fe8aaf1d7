/*
 * Passes a toolbar navigation click to the presenter, which finishes the hosting activity in the
 * same way the close button does.
 */
package it.subito.transactions.impl.actions.typ

import android.view.View

class NavigationClickListener(
    private val fragment: TransactionsTYPFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.onNavigationClicked()
    }
}
