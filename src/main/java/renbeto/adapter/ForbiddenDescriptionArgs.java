/*
 * Reads the form-widget error stored under the forbidden-description key, returning null when the
 * Bundle has no such entry.
 */
package renbeto.adapter;

import android.os.Bundle;

import it.subito.adin.impl.renbeto.datamodel.widgetstate.FormWidgetError;

public final class ForbiddenDescriptionArgs {
    public static Object getForbiddenDescription(Bundle bundle) {
        return bundle.getParcelable("arg.forbidden.error.description", FormWidgetError.class);
    }
}
