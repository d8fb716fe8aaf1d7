/*
 * A no-argument action whose behavior is chosen by id. Id 0 toggles a Boolean MutableState and may
 * run the action held in argument. Id 1 reports a favorite toggle for a ListingAd to a
 * ShopResultsAdapter and returns that result. Any other id passes the ad to a Function1 and
 * returns Unit.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.MutableState;

import it.subito.shops.impl.detail.ShopResultsAdapter;

import ads2.ListingAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final int id;
    public final Object target;
    public final Object argument;

    public ToggleAction(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Flip the flag and run the action only when it becomes true
                MutableState mutableState = (MutableState) this.target;
                // A null Boolean in the state would throw NullPointerException when unboxed.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                // The state is read again after setValue, so the check sees the new value: false
                // becomes true and the action runs, while true becomes false and it does not.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    ((Function0) this.argument).invoke();
                }
                return Unit.INSTANCE;
            case 1:
                ListingAd ad = (ListingAd) this.argument;
                return ShopResultsAdapter.onAdFavoriteToggled((ShopResultsAdapter) this.target, ad);
            default:
                ((Function1) this.target).invoke((ListingAd) this.argument);
                return Unit.INSTANCE;
        }
    }
}
