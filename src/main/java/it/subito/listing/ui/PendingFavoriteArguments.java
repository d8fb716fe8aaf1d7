/*
 * Reads the PendingFavoriteAction stored under "pending_fav_ad". It uses the class-typed
 * getParcelable on API 33 (TIRAMISU) and later, and the untyped overload on older releases.
 */
package it.subito.listing.ui;

import android.os.Build;
import android.os.Bundle;

import it.subito.favorites.api.PendingFavoriteAction;

public final class PendingFavoriteArguments {
    public static Object getPendingFavoriteAction(Bundle extras) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return extras.getParcelable("pending_fav_ad", PendingFavoriteAction.class);
        }
        return extras.getParcelable("pending_fav_ad");
    }
}
