/*
 * Forwards a click on the transaction detail screen's contact button to the fragment as a view
 * intent carrying the button's text.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail;

import android.view.View;
import android.widget.TextView;

public final class ContactButtonClickListener implements View.OnClickListener {
    public final ManageMyTransactionsDetailFragment fragment;

    public ContactButtonClickListener(ManageMyTransactionsDetailFragment manageMyTransactionsDetailFragment) {
        this.fragment = manageMyTransactionsDetailFragment;
    }

    /**
     * The clicked view must be a TextView; any other view makes the cast throw ClassCastException.
     */
    @Override
    public final void onClick(View view) {
        // The button's own text is the label the click is tracked with.
        this.fragment.dispatchViewIntent(new ManageMyTransactionsDetailViewIntent.OnContactButtonClick(((TextView) view).getText().toString()));
    }
}
