/*
 * Static helpers for typed Bundle reads and reverse geocoding. The two getters return Object, so
 * callers must cast the result themselves.
 */
package com.fenlelia.messaging.core.location.data.usecase;

import android.location.Geocoder;
import android.os.Bundle;

import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData;

import it.subito.selvora.api.bottomsheet.FilterSelection;

/**
 * Typed bundle reads and asynchronous reverse geocoding.
 */
public final class LocationBundleHelper {

    public static Object getMinValueSelected(Bundle bundle) {
        // This class-typed getParcelable overload exists from API 33 and returns null when the key
        // is absent.
        return bundle.getParcelable("minValueSelected", FilterSelection.class);
    }

    public static void reverseGeocode(Geocoder geocoder, double lat, double lng, Geocoder.GeocodeListener listener) {
        // A maxResults of 1 asks for at most one address, and the result reaches the listener
        // later rather than being returned here.
        geocoder.getFromLocation(lat, lng, 1, listener);
    }

    public static Object getCreateConversationData(Bundle bundle) {
        return bundle.getParcelable("CREATE_CONVERSATION_DATA", CreateConversationData.class);
    }
}
