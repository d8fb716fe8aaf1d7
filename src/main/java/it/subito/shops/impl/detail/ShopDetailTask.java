/*
 * Kotlin Function0 that defers one of three actions, chosen by mode. Mode 0 passes the ad to
 * ShopResultsAdapter.onAdFavoriteRemoved and returns that result. Mode 1 runs the argument
 * callback only when the receiver view state is valid. Any other mode hands the ad to the receiver
 * callback.
 */
package it.subito.shops.impl.detail;

import ads2.ListingAd;
import it.subito.twofactorauthenticator.impl.TwoFactorAuthenticatorViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Deferred action; the mode selects which of the actions runs on invoke.
 */
public final class ShopDetailTask implements Function0 {
    public final int mode;
    public final Object receiver;
    public final Object argument;

    public ShopDetailTask(int mode, Object receiver, Object argument) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // receiver and argument are cast per mode, so a mismatched triple throws
        // ClassCastException on invoke. For example, mode 0 with a Function1 receiver fails this
        // way.
        switch (mode) {
            case 0:
                {
                    ListingAd ad = (ListingAd) argument;
                    return ShopResultsAdapter.onAdFavoriteRemoved((ShopResultsAdapter) receiver, ad);
                }
            case 1:
                if (((TwoFactorAuthenticatorViewState) receiver).isValid()) {
                    ((Function0) argument).invoke();
                }
                // Returns Unit whether or not the callback ran.
                return Unit.INSTANCE;
            default:
                {
                    ((Function1) receiver).invoke((ListingAd) argument);
                    return Unit.INSTANCE;
                }
        }
    }
}
