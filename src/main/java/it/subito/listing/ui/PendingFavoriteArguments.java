package it.subito.listing.ui;

import android.os.Bundle;

import it.subito.favorites.api.PendingFavoriteAction;

public final class PendingFavoriteArguments {
    /**
     * The class-typed getParcelable requires API 33. It returns null when "pending_fav_ad" is
     * absent.
     */
    public static Object getPendingFavoriteAction(Bundle extras) {
        return extras.getParcelable("pending_fav_ad", PendingFavoriteAction.class);
    }
}
