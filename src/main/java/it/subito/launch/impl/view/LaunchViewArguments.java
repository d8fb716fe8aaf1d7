/*
 * Static readers for launch extras: the referrer Uri under the standard Intent.EXTRA_REFERRER key,
 * and a PaidOption list under "removed_paid_option". Both use the class-typed Bundle getters,
 * which give null when the key is absent or holds another type.
 */
package it.subito.launch.impl.view;

import android.net.Uri;
import android.os.Bundle;

import it.subito.promote.api.model.PaidOption;

import java.util.ArrayList;

public final class LaunchViewArguments {

    public static Object getReferrer(Bundle dataIntent) {
        return dataIntent.getParcelable("android.intent.extra.REFERRER", Uri.class);
    }

    public static ArrayList getRemovedTalviTec(Bundle dataIntent) {
        return dataIntent.getParcelableArrayList("removed_paid_option", PaidOption.class);
    }
}
