/*
 * Static helpers that read typed extras under fixed keys, either one Serializable from an Intent
 * or a list of parcelables from a Bundle. The lists come back as a raw ArrayList whose elements
 * are of the class passed to the getter, or as null when the key is missing. One helper only casts
 * an object to OnBackInvokedCallback.
 */
package app.intent2;

import android.content.Intent;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;

import app.auth.AuthIntentFactory;

import it.subito.account.api.models.CategoryApprovedAds;
import it.subito.selvora.api.bottomsheet.FilterSelection;
import it.subito.networking.models.search.LocationRequestParams;
import it.subito.search.api.listing.SearchSource;

import java.io.Serializable;
import java.util.ArrayList;

public final class ListExtrasReader {
    /**
     * A plain cast: null passes through, and any object that is not an OnBackInvokedCallback
     * throws ClassCastException.
     */
    public static OnBackInvokedCallback asBackCallback(Object asObject) {
        return (OnBackInvokedCallback) asObject;
    }

    public static Serializable getSource(Intent intent) {
        // The value under "key_source" is read as an AuthIntentFactory.SignupMethod, not as a
        // SearchSource like the "search_source" key below.
        return intent.getSerializableExtra("key_source", AuthIntentFactory.SignupMethod.class);
    }

    public static ArrayList getApprovedCategories(Bundle bundle) {
        return bundle.getParcelableArrayList("categories_approved", CategoryApprovedAds.class);
    }

    public static Serializable getSearchSource(Intent intent) {
        return intent.getSerializableExtra("search_source", SearchSource.class);
    }

    public static ArrayList getRadii(Bundle bundle) {
        // The "radii" key holds LocationRequestParams elements.
        return bundle.getParcelableArrayList("radii", LocationRequestParams.class);
    }
    public static ArrayList getMultipleSelections(Bundle bundle) {
        return bundle.getParcelableArrayList("multipleValuesSelected", FilterSelection.class);
    }
}
