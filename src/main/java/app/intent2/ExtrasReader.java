/*
 * Static helpers that each read one typed extra under a fixed key: a FilterSelection parcelable
 * from a Bundle and an AuthenticationSource serializable from an Intent. The class-typed getters
 * return null when the key is absent or holds another type.
 */
package app.intent2;

import android.content.Intent;
import android.os.Bundle;

import it.subito.selvora.api.bottomsheet.FilterSelection;
import it.subito.login.api.AuthenticationSource;

import java.io.Serializable;

public final class ExtrasReader {
    public static Object getFilterSelection(Bundle bundle) {
        return bundle.getParcelable("maxValueSelected", FilterSelection.class);
    }

    public static Serializable getAuthenticationSource(Intent intent) {
        return intent.getSerializableExtra("key_authentication_source", AuthenticationSource.class);
    }
}
