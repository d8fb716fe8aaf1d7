/*
 * Static readers for listing extras: an AuthenticationSource under the intent key "claim", and
 * ItemData and Geo parcelables read from a Bundle under ARG_ITEM_DATA and ARG_GEO. The class-typed
 * getters return null when the key is missing or holds another type.
 */
package it.subito.listing.ui;

import android.content.Intent;
import android.os.Bundle;

import com.fenlelia.messaging.core.conversation.data.model.ItemData;

import it.subito.login.api.AuthenticationSource;
import it.subito.networking.models.geo.Geo;

import java.io.Serializable;

public final class ListingExtras {

    private static final String ARG_GEO = "geo";

    private static final String ARG_ITEM_DATA = "ITEM_DATA";

    public static Serializable getClaimSource(Intent intent) {
        return intent.getSerializableExtra("claim", AuthenticationSource.class);
    }

    public static Object getItemData(Bundle bundle) {
        return bundle.getParcelable(ARG_ITEM_DATA, ItemData.class);
    }

    public static Object getGeo(Bundle bundle) {
        return bundle.getParcelable(ARG_GEO, Geo.class);
    }
}
