/*
 * Relays each LiveData value to SingleSelectionModelImpl.handleIntent, together with the model
 * this observer was built with.
 */
package it.subito.selvora.impl.bottomsheet.single;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

public final class SingleSelectionChangeObserver implements Observer {
    public final SingleSelectionModelImpl model;

    public SingleSelectionChangeObserver(SingleSelectionModelImpl singleSelectionModelImpl) {
        this.model = singleSelectionModelImpl;
    }

    @Override
    public final void onChanged(Object obj) {
        // A non-null value of any other type throws ClassCastException here.
        SingleSelectionModelImpl.handleIntent(this.model, (OneShotValue) obj);
    }
}
