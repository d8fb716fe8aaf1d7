/*
 * Inflates a layout, checks that its required image button and link text view exist, and keeps
 * typed references to them with the LinearLayout root. getRoot and getRootLayout both return that
 * root.
 */
package app.externalservices2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.external.services.impl.ExternalServicesView;
import it.subito.vertical.api.view.widget.VerticalCactusLinkTextView;

public final class ExternalServicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton button;

    @NonNull
    public final VerticalCactusLinkTextView linkText;

    private ExternalServicesBinding(@NonNull LinearLayout rootView,
                                    @NonNull AppCompatImageButton button,
                                    @NonNull VerticalCactusLinkTextView linkText) {
        this.rootView = rootView;
        this.button = button;
        this.linkText = linkText;
    }

    @NonNull
    public final LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExternalServicesBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ExternalServicesView parent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params while
        // leaving the caller to add the view; a null parent is allowed.
        View root = inflater.inflate(2131558883, parent, false);
        // id holds the view currently looked up, so a missing one can be reported
        int id;
        // Lookups run in order and the first null result breaks out with id still naming that
        // view; e.g. if the button is found but the link text is not, the message reports the
        // second id.
        missingId: {
            id = 2131361963;
            AppCompatImageButton button = ViewBindings.findChildViewById(root, id);
            if (button == null) {
                break missingId;
            }

            id = 2131361964;
            VerticalCactusLinkTextView linkText = ViewBindings.findChildViewById(root, id);
            if (linkText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose top view is another type throws
            // ClassCastException here.
            return new ExternalServicesBinding((LinearLayout) root, button, linkText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
