/*
 * Wraps a Slice in a new credential-service Action through its constructor.
 */
package androidx.credentials;

import android.app.slice.Slice;
import android.service.credentials.Action;

public final class ActionFactory {
    public static Action newAction(Slice value) {
        return new Action(value);
    }
}
