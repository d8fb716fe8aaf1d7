/*
 * Forwards a click on a shipment options row to the fragment as a find-shipping-point intent,
 * carrying the url given at construction and the row's text as its label.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail;

import android.view.View;
import android.widget.TextView;

public final class ShipmentOptionsClickListener implements View.OnClickListener {
    public final ManageMyTransactionsDetailFragment fragment;
    /**
     * Fixed for the listener's life, so a row with another url needs its own listener.
     */
    public final String url;

    public ShipmentOptionsClickListener(ManageMyTransactionsDetailFragment manageMyTransactionsDetailFragment, String url) {
        this.fragment = manageMyTransactionsDetailFragment;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // The row leads to the collection centre, so it is the find-a-shipping-point option.
        this.fragment.dispatchViewIntent(new ManageMyTransactionsDetailViewIntent.OnShipmentOptionsListItemClick(
                ManageMyTransactionsDetailViewIntent.OnShipmentOptionsListItemClick.ShipmentOption.FindShippingPoint,
                this.url,
                ((TextView) view).getText().toString()));
    }
}
