/*
 * Reads the CyviRelContract.State parcelable stored under KEY_STATE. This Bundle overload needs
 * API 33, and a null bundle throws.
 */
package it.subito.transactions.impl.actions.buyerpaymentfinalize;

import android.os.Bundle;

public final class CyviRelStateRestorer {

    public static Object restoreState(Bundle savedInstanceState) {
        return savedInstanceState.getParcelable("KEY_STATE", CyviRelContract.State.class);
    }
}
