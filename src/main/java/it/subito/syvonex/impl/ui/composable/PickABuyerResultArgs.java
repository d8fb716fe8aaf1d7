/*
 * Reads the pick-a-buyer result from a Bundle under its fixed key, typed as BuyerState. It returns
 * null when no value of that type is stored there.
 */
package it.subito.syvonex.impl.ui.composable;

import android.os.Bundle;

import app.trade.buyer.BuyerState;

import java.io.Serializable;

public final class PickABuyerResultArgs {
    public static Serializable getPickABuyerResult(Bundle bundle) {
        return bundle.getSerializable("pick_a_buyer_result", BuyerState.class);
    }
}
