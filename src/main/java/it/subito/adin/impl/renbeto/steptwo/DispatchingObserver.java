/*
 * Shared lifecycle observer that forwards each emitted OneShotValue to the consumeEvent method of
 * one target, chosen by kind.
 */
package it.subito.adin.impl.renbeto.steptwo;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

import it.subito.boxinfo.impl.BoxInfoModelImpl;
import it.subito.phoneverificationwidget.impl.phonenumber.InsertNumberModelImpl;
import it.subito.transactions.impl.proximity.servicepointsselection.ServicePointsSelectionFragment;

/**
 * Shared observer: {@code kind} selects which target receives the event.
 */
public final class DispatchingObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * This takes the target before the kind, the reverse of DispatchingFunction's constructor.
     */
    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Kinds 0, 1 and 2 each name one target type, and any other value routes to the service
        // points fragment. The target and the value must match the chosen kind, or the casts
        // throw.
        switch (kind) {
            case 0:
                QuasaRenTwoFragment.consumeEvent((QuasaRenTwoFragment) target, (OneShotValue) value);
                return;
            case 1:
                BoxInfoModelImpl.consumeEvent((BoxInfoModelImpl) target, (OneShotValue) value);
                return;
            case 2:
                InsertNumberModelImpl.consumeEvent((InsertNumberModelImpl) target, (OneShotValue) value);
                return;
            default:
                ServicePointsSelectionFragment.consumeEvent((ServicePointsSelectionFragment) target, (OneShotValue) value);
                return;
        }
    }
}
