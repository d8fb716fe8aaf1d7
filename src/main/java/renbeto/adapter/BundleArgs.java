/*
 * Groups static helpers that read typed parcelables from a Bundle by fixed keys, plus a builder
 * for empty package-info flags.
 */
package renbeto.adapter;

import android.content.pm.PackageManager;
import android.os.Bundle;

import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError;
import it.subito.zalroren.impl.messaging.ZalroRenContract$State;
import it.subito.promote.api.model.PaidOption;

import java.util.ArrayList;

public final class BundleArgs {
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Wraps the value 0, so no extra package-info flags are requested.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * The typed getParcelable overload returns null when the key is missing, so callers must
     * handle a null result.
     */
    public static Object getRequiredFieldError(Bundle bundle) {
        return bundle.getParcelable("arg.forbidden.error.required.field", FormWidgetError.class);
    }

    public static ArrayList getTalviTec(Bundle bundle) {
        return bundle.getParcelableArrayList("paid_options", PaidOption.class);
    }

    public static Object getState(Bundle bundle) {
        return bundle.getParcelable("state", ZalroRenContract$State.class);
    }
}
