package androidx.core.text.util;

import android.os.Bundle;
import android.os.Parcelable;

import io.didomi.sdk.models.InternalPurpose;

public final class BundleParcelableReader {
    /**
     * Returns the value under "purpose", read as an InternalPurpose.
     */
    public static Object getPurpose(Bundle bundle) {
        return bundle.getParcelable("purpose", InternalPurpose.class);
    }

    /**
     * Accepts any Parcelable, so whatever type was saved under this key is returned.
     */
    public static Object getViewSuperState(Bundle bundle) {
        return bundle.getParcelable("view_super_state", Parcelable.class);
    }
}
