/*
 * Forwards any click on the view it is attached to as a close request to the fragment's presenter.
 */
package it.subito.transactions.impl.actions.error

import android.view.View

class NavigationClickListener(val fragment: TransactionsErrorPageFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.presenter.onCloseRequested()
    }
}
