/*
 * Wraps typed Bundle lookups for a complaint ad and a purpose category, and creates new
 * EditorBoundsInfo builders.
 */
package app.di.providers;

import android.os.Bundle;
import android.view.inputmethod.EditorBoundsInfo;

import io.didomi.sdk.purpose.common.model.PurposeCategory;

import it.subito.complaint.impl.models.ComplaintAd;

public final class ComplaintBundleUtils {
    /**
     * Returns null when the key is absent, and the class argument makes the lookup typed instead
     * of needing a cast.
     */
    public static Object getComplaintAd(Bundle bundle) {
        return bundle.getParcelable("EXTRA_COMPLAINT_AD", ComplaintAd.class);
    }

    public static Object getPurposeCategory(Bundle bundle) {
        return bundle.getParcelable("category", PurposeCategory.class);
    }

    public static EditorBoundsInfo.Builder newBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
