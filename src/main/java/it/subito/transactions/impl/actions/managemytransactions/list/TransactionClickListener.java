/*
 * Ties one transaction element to a row click and passes that element to the adapter's item click
 * callback.
 */
package it.subito.transactions.impl.actions.managemytransactions.list;

import android.view.View;

import it.subito.transactions.impl.common.domain.MMTTransactionElement;

public final class TransactionClickListener implements View.OnClickListener {
    public final TransactionElementAdapter adapter;
    public final MMTTransactionElement element;

    public TransactionClickListener(TransactionElementAdapter transactionElementAdapter, MMTTransactionElement mMTTransactionElement) {
        this.adapter = transactionElementAdapter;
        this.element = mMTTransactionElement;
    }

    @Override
    public final void onClick(View view) {
        // The callback is read from the adapter at click time, not when the listener is built.
        this.adapter.getOnItemClick().invoke(this.element);
    }
}
