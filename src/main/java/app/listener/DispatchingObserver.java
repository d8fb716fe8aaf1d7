/*
 * Routes each value emitted to this Observer to one of five handlers, chosen by the type code
 * fixed in the constructor. target is the receiver or function that handler needs. Codes 0, 2 and
 * 3 cast the value to OneShotValue and target to a specific model or activity. Code 1 passes the
 * raw value, with target cast to Function1, to a9_2.C1. Nothing checks that type and target belong
 * together, so a mismatched pair throws ClassCastException only when a value arrives, not at
 * construction.
 */
package app.listener;

import androidx.lifecycle.Observer;

import app.event.OneShotValue;

import io.didomi.sdk.a9_2;

import it.subito.adin.impl.categoryselection.search.AdInCategorySuggestionSearchActivity;
import it.subito.adin.impl.informative.InformativeModelImpl;
import it.subito.transactions.impl.actions.buyerpurchasecancel.BuyerPurchaseCancellationModelImpl;
import it.subito.transactions.impl.proximity.servicepointsselection.list.ServicePointsListModelImpl;

import kotlin.jvm.functions.Function1;

public final class DispatchingObserver implements Observer {
    public final int type;
    public final Object target;

    /**
     * Note the argument order: target comes first and type second, the reverse of the field order.
     */
    public DispatchingObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch(type) {
            case 0: {
                InformativeModelImpl.onOneShotIntent((InformativeModelImpl)target, (OneShotValue)obj);
                return;
            }
            case 1: {
                a9_2.C1(obj, (Function1) target);
                return;
            }
            case 2: {
                AdInCategorySuggestionSearchActivity.handleSideEffect((AdInCategorySuggestionSearchActivity)target, (OneShotValue)obj);
                return;
            }
            case 3: {
                BuyerPurchaseCancellationModelImpl.handleViewIntent((BuyerPurchaseCancellationModelImpl)target, (OneShotValue)obj);
                return;
            }
            // Catches code 4 and any other code, such as 7 or -1, so an unexpected code still
            // casts target to ServicePointsListModelImpl.
            default: {
                ServicePointsListModelImpl.onOneShotValue((ServicePointsListModelImpl)target, (OneShotValue)obj);
                return;
            }
        }
    }
}
