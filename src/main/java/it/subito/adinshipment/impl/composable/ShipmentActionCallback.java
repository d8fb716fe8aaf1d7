/*
 * One no-argument callback class that serves several shipment actions. It picks the behaviour by
 * actionId and casts target and callback to what that action needs.
 */
package it.subito.adinshipment.impl.composable;

import androidx.navigation.NavHostController;

import ads.labels.FilterOptionFiltersRowItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import payment.form.PaymentMethod;

public final class ShipmentActionCallback implements Function0 {
    public final int actionId;
    public final Object target;
    public final Object callback;

    public ShipmentActionCallback(int actionId, Object target, Object callback) {
        this.actionId = actionId;
        this.target = target;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int actionId = this.actionId;
        Object callback = this.callback;
        Object target = this.target;
        // Any actionId other than 0 or 1, say 2, falls to the payment branch; wrong types for a
        // branch throw ClassCastException.
        switch (actionId) {
            case 0:
                // If the controller can go up a screen, nothing else happens; the fallback
                // callback runs only when navigateUp returns false.
                if (((NavHostController) target).navigateUp()) {
                    return Unit.INSTANCE;
                }
                ((Function0) callback).invoke();
                return Unit.INSTANCE;
            case 1:
                ((Function1) target).invoke((FilterOptionFiltersRowItem) callback);
                return Unit.INSTANCE;
            default:
                ((Function1) target).invoke((PaymentMethod) callback);
                return Unit.INSTANCE;
        }
    }
}
