/*
 * Routes Observer callbacks to one of three handlers chosen by id. Id 0 binds a FenveTorState to a
 * FenveTorView, id 1 passes a OneShotValue to a SellerConfirmShipmentModelImpl, and any other id
 * passes it to an AutocompletePostCodeModelImpl.
 */
package it.subito.fenvetor.impl;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

import it.subito.transactions.impl.actions.sellerconfirmshipment.SellerConfirmShipmentModelImpl;
import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompletePostCodeModelImpl;

public final class ViewModelObserver implements Observer {
    public final int id;
    public final Object target;

    public ViewModelObserver(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Target and value are cast to the types the chosen case expects, so a mismatched id and
        // target fails with ClassCastException.
        switch (this.id) {
            case 0:
                FenveTorView.bindState((FenveTorView) this.target, (FenveTorState) value);
                return;
            case 1:
                SellerConfirmShipmentModelImpl.onOneShotValue((SellerConfirmShipmentModelImpl) this.target, (OneShotValue) value);
                return;
            default:
                AutocompletePostCodeModelImpl.onOneShotValue((AutocompletePostCodeModelImpl) this.target, (OneShotValue) value);
                return;
        }
    }
}
