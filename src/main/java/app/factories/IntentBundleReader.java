/*
 * Reads SearchMode values stored as Serializable under the "SOURCE" Intent extra and the
 * "filterOrigin" Bundle key.
 */
package app.factories;

import android.content.Intent;
import android.os.Bundle;

import search.SearchMode;

import java.io.Serializable;

public final class IntentBundleReader {
    public static Serializable getSourceExtra(Intent intent) {
        return intent.getSerializableExtra("SOURCE", SearchMode.class);
    }

    public static Serializable getFilterOrigin(Bundle bundle) {
        return bundle.getSerializable("filterOrigin", SearchMode.class);
    }
}
