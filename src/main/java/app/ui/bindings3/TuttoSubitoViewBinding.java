/*
 * Binds a merged layout into a TuttoSubitoViewImpl and exposes seven of its child views as public
 * fields. inflate first inflates the layout into the parent, then looks up each required child by
 * ID in a fixed order; the first one not found stops the search, and its resource name goes into a
 * NullPointerException. getRoot returns the parent itself, since the merged layout has no root
 * view of its own.
 */
package app.ui.bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusLinkTextView;
import it.subito.common.ui.widget.CactusTextView;
import it.subito.home.impl.R;
import it.subito.home.impl.widgets.tuttosubito.TuttoSubitoViewImpl;

public final class TuttoSubitoViewBinding implements ViewBinding {

    /**
     * Holds the parent passed to inflate, not a view created from the layout; getRoot returns it.
     */
    private final ViewGroup rootView;
    public final CactusLinkTextView tsLinkText;
    public final CactusButton tsPrimaryButton;
    public final ImageView tsPrimaryImage;
    public final CactusButton tsSecondaryButton;
    public final ImageView tsSecondaryImage;
    public final CactusTextView tsTitle;
    public final CactusTextView tsVerticalsSubtitle;

    /**
     * Private: instances come only from inflate, after every lookup succeeded, so no view field is
     * ever null.
     */
    private TuttoSubitoViewBinding(ViewGroup layout, CactusLinkTextView tuttoSubitoLink,
                                   CactusButton tuttoSubitoPrimaryButton, ImageView tuttoSubitoPrimaryImage,
                                   CactusButton tuttoSubitoSecondaryButton, ImageView tuttoSubitoSecondaryImage,
                                   CactusTextView tuttoSubitoTitle, CactusTextView tuttoSubitoVerticalsSubtitle) {
        this.rootView = layout;
        this.tsLinkText = tuttoSubitoLink;
        this.tsPrimaryButton = tuttoSubitoPrimaryButton;
        this.tsPrimaryImage = tuttoSubitoPrimaryImage;
        this.tsSecondaryButton = tuttoSubitoSecondaryButton;
        this.tsSecondaryImage = tuttoSubitoSecondaryImage;
        this.tsTitle = tuttoSubitoTitle;
        this.tsVerticalsSubtitle = tuttoSubitoVerticalsSubtitle;
    }

    @NonNull
    public static TuttoSubitoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull TuttoSubitoViewImpl parent) {
        // The layout is merged into the parent, which becomes the binding's root
        inflater.inflate(R.layout.smb_ts_crm_layout, parent);

        // id is reassigned before each lookup so that, when one fails, it still holds the ID that
        // was missing; for example, if the title is absent, id is tuttoSubitoTitle when control
        // reaches the throw.
        int id = R.id.tuttoSubitoLink;
        // findChildViewById returns null when no child with that ID is found, which drives the
        // nested checks below.
        CactusLinkTextView tuttoSubitoLink = ViewBindings.findChildViewById(parent, id);

        if (tuttoSubitoLink != null) {
            id = R.id.tuttoSubitoPrimaryButton;
            CactusButton tuttoSubitoPrimaryButton = ViewBindings.findChildViewById(parent, id);

            if (tuttoSubitoPrimaryButton != null) {
                id = R.id.tuttoSubitoPrimaryImage;
                ImageView tuttoSubitoPrimaryImage = ViewBindings.findChildViewById(parent, id);

                if (tuttoSubitoPrimaryImage != null) {
                    id = R.id.tuttoSubitoSecondaryButton;
                    CactusButton tuttoSubitoSecondaryButton = ViewBindings.findChildViewById(parent, id);

                    if (tuttoSubitoSecondaryButton != null) {
                        id = R.id.tuttoSubitoSecondaryImage;
                        ImageView tuttoSubitoSecondaryImage = ViewBindings.findChildViewById(parent, id);

                        if (tuttoSubitoSecondaryImage != null) {
                            id = R.id.tuttoSubitoTitle;
                            CactusTextView tuttoSubitoTitle = ViewBindings.findChildViewById(parent, id);

                            if (tuttoSubitoTitle != null) {
                                id = R.id.tuttoSubitoVerticalsSubtitle;
                                CactusTextView tuttoSubitoVerticalsSubtitle = ViewBindings.findChildViewById(parent, id);

                                if (tuttoSubitoVerticalsSubtitle != null) {
                                    // Reached only when all seven lookups returned non-null views.
                                    return new TuttoSubitoViewBinding(parent, tuttoSubitoLink, tuttoSubitoPrimaryButton,
                                            tuttoSubitoPrimaryImage, tuttoSubitoSecondaryButton, tuttoSubitoSecondaryImage,
                                            tuttoSubitoTitle, tuttoSubitoVerticalsSubtitle);
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into its full resource name for the message, in the
        // package:id/name form, e.g. ending in id/tuttoSubitoTitle.
        String missingId = parent.getResources().getResourceName(id);
        // Throwing instead of returning null means inflate never hands out a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
