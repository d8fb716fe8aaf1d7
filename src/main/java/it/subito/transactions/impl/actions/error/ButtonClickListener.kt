/*
 * Forwards any click on the view it is attached to as a dismiss call to the fragment's presenter.
 */
package it.subito.transactions.impl.actions.error

import android.view.View

class ButtonClickListener(val fragment: TransactionsErrorPageFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.presenter.dismiss()
    }
}
