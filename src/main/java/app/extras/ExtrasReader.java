/*
 * Reads typed Parcelable values from a Bundle or an Intent under fixed keys.
 */
package app.extras;

import android.content.Intent;
import android.os.Bundle;

import it.subito.adinshipment.impl.domain.Shipping;

public final class ExtrasReader {
    public static Object getShipping(Bundle bundle) {
        return bundle.getParcelable("EXTRA_SHIPPING", Shipping.class);
    }

    /**
     * Returns null when no extra is stored under that key.
     */
    public static Object getCredentialResponse(Intent intent, Class cls) {
        return intent.getParcelableExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", cls);
    }
}
