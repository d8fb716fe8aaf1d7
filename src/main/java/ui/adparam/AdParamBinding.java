/*
 * Inflates the ad parameter layout directly into an AdParamView and binds its two text views.
 * inflate looks up the primary text, secondary text and separator in that order and stops at the
 * first one missing. The separator must exist but is not kept, and the parent itself becomes the
 * binding root.
 */
package ui.adparam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetailadparams.ui.AdParamView;
import it.subito.common.ui.widget.CactusTextView;

public final class AdParamBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final CactusTextView primaryText;

    @NonNull
    public final CactusTextView secondaryText;

    private AdParamBinding(@NonNull ViewGroup rootView, @NonNull CactusTextView primaryText, @NonNull CactusTextView secondaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static final AdParamBinding inflate(@NonNull LayoutInflater inflater, @NonNull AdParamView parent) {
        // With a non-null root this overload attaches the inflated views to parent, so the lookups
        // below search parent's children.
        inflater.inflate(R.layout.view_ad_param, parent);

        // id always holds the view currently being looked up, so the exception names the first
        // missing one; a missing secondary text, for example, leaves id at R.id.secondary_text.
        int id = R.id.primary_text;
        CactusTextView primaryText = (CactusTextView) ViewBindings.findChildViewById(parent, R.id.primary_text);

        if (primaryText != null) {
            id = R.id.secondary_text;
            CactusTextView secondaryText = (CactusTextView) ViewBindings.findChildViewById(parent, R.id.secondary_text);

            if (secondaryText != null) {
                id = R.id.separator;
                Guideline separator = (Guideline) ViewBindings.findChildViewById(parent, R.id.separator);

                if (separator != null)
                    return new AdParamBinding(parent, primaryText, secondaryText);
            }
        }

        String resourceName = parent.getResources().getResourceName(id);
        // A missing view throws NullPointerException instead of returning null, so a caller
        // receives a binding only when all three views were found.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
