/*
 * Finds a drawable whose name is built from a type string and returns its resource id, or null
 * when no such drawable exists.
 */
package it.subito.v2.common.fenvetor;

import android.content.Context;
import android.content.res.Resources;

public class FenveTorLogoResolver {

    private Context context;
    private Resources resources;
    private String packageName;

    public FenveTorLogoResolver(Context context) {
        this.context     = context;
        this.resources   = this.context.getResources();
        this.packageName = this.context.getPackageName();
    }

    public Integer getLogoResId(String type) {
        // For example type "ABC" gives the name "qlty_sl_abc"; lowercasing uses the default locale
        // and a null type throws.
        String icon = String.format("qlty_sl_%s", type.toLowerCase());
        // getIdentifier returns 0 when no resource has that name, which isValidResId rejects.
        int resId = resources.getIdentifier(icon, "drawable", packageName);
        if (!isValidResId(resId)) {
            return null;
        }

        return resId;
    }

    private boolean isValidResId(int resId) {
        return resId != 0;
    }
}
