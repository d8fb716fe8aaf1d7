package androidx.credentials;

import android.credentials.ClearCredentialStateException;
import android.widget.EditText;

/**
 * Builds a ClearCredentialStateException from an error type and message. Separately, marks an
 * EditText as a handwriting delegate by passing true.
 */
public final class CredentialHelpers {
    public static ClearCredentialStateException newClearCredentialStateException(String errType, String errMsg) {
        return new ClearCredentialStateException(errType, errMsg);
    }

    public static void enableHandwritingDelegate(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }
}
