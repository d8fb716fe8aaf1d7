/*
 * Routes each value from an observed LiveData source to one of five fixed handlers, picked by the
 * variant given at construction. The target object is passed to the handler with the value. Each
 * handler is a static method that receives the target and the value, so one class can serve
 * several observers.
 */
package app.bindings;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

import io.didomi.sdk.C3_2;

import it.subito.adin.impl.renbeto.stepone.QuasaRenOneFragment;
import it.subito.promote.impl.talvitec.summary.summarybottomsheet.SummaryBottomSheetModelImpl;
import it.subito.transactions.impl.actions.sellershowpurchase.paypal.PayPalFormFragment;
import it.subito.transactions.impl.actions.trackshipment.TrackShipmentModelImpl;

import kotlin.jvm.functions.Function1;

public final class ObserverDispatcher implements Observer {

    public final int variant;

    public final Object target;

    /**
     * Target must match the type that the chosen variant casts it to, or onChanged throws
     * ClassCastException on the first emitted value.
     */
    public ObserverDispatcher(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Only 0 to 3 are matched; any other variant, such as 4 or -1, falls to the track-shipment
        // retry handler. Every branch except 1 casts the value to OneShotValue.
        switch (this.variant) {
            case 0:
                SummaryBottomSheetModelImpl.handleIntent((SummaryBottomSheetModelImpl) this.target, (OneShotValue) value);
                return;
            case 1:
                // Variant 1 alone passes the raw value uncast, with the target as a Function1.
                C3_2.b(value, (Function1) this.target);
                return;
            case 2:
                QuasaRenOneFragment.handleSideEffect((QuasaRenOneFragment) this.target, (OneShotValue) value);
                return;
            case 3:
                PayPalFormFragment.handleSideEffect((PayPalFormFragment) this.target, (OneShotValue) value);
                return;
            default:
                TrackShipmentModelImpl.handleRetryIntent((TrackShipmentModelImpl) this.target, (OneShotValue) value);
                return;
        }
    }
}
