/*
 * Reads the form-widget error stored under the forbidden-title key, returning null when that key
 * is absent from the Bundle.
 */
package renbeto.adapter;

import android.os.Bundle;

import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError;

public final class ForbiddenTitleArgs {
    public static Object getForbiddenTitle(Bundle bundle) {
        return bundle.getParcelable("arg.forbidden.error.title", FormWidgetError.class);
    }
}
