package it.subito.adinshipment.impl.composable;

import androidx.navigation.NavHostController;

import ads.labels.FilterOptionFiltersRowItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import payment.form.PaymentMethod;

/**
 * One class serves three actions. actionId decides how target and callback are cast, and a
 * mismatch throws ClassCastException.
 */
public final class ShipmentActionCallback implements Function0 {
    public final int actionId;
    public final Object target;
    public final Object callback;

    public ShipmentActionCallback(int i, Object obj, Object obj2) {
        this.actionId = i;
        this.target = obj;
        this.callback = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.actionId;
        Object obj = this.callback;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // The fallback callback runs only when navigateUp reports there was nothing to go
                // back to.
                if (((NavHostController) obj2).navigateUp()) {
                    return Unit.INSTANCE;
                }
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 1:
                ((Function1) obj2).invoke((FilterOptionFiltersRowItem) obj);
                return Unit.INSTANCE;
            // Every actionId other than 0 and 1 lands here.
            default:
                ((Function1) obj2).invoke((PaymentMethod) obj);
                return Unit.INSTANCE;
        }
    }
}
