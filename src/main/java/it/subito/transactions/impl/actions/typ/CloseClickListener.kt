/*
 * Passes a click to the fragment presenter's close handler, which finishes the hosting activity.
 */
package it.subito.transactions.impl.actions.typ

import android.view.View

class CloseClickListener(
    private val fragment: TransactionsTYPFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.onCloseClicked()
    }
}
