/*
 * Reads a Parcelable from an Intent extra under the platform's begin-get-credential-request key,
 * with the caller choosing the class, and reads a FilterSelection from a Bundle.
 */
package androidx.core.text.util;

import android.content.Intent;
import android.os.Bundle;

import it.subito.selvora.api.bottomsheet.FilterSelection;

public final class BundleIntentReader {
    public static Object getParcelableExtraRequest(Intent intent, Class cls) {
        return intent.getParcelableExtra("android.service.credentials.extra.BEGIN_GET_CREDENTIAL_REQUEST", cls);
    }

    public static Object getSingleValueSelected(Bundle bundle) {
        return bundle.getParcelable("singleValueSelected", FilterSelection.class);
    }
}
