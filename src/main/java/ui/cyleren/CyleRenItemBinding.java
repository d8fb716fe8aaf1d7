/*
 * Binds the favorite_seller_item layout: inflate creates the view tree, looks up the three
 * required children and wraps them with the root in an immutable holder. Callers read the public
 * fields directly and use getRoot to add the view to its container.
 */
package ui.cyleren;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;
import it.subito.fenlato.ui.CyleRenButton;
import it.subito.userprofile.ui.ProfilePictureView;

public final class CyleRenItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CyleRenButton favoriteButton;

    @NonNull
    public final CactusTextView name;

    @NonNull
    public final ProfilePictureView avatar;

    private CyleRenItemBinding(@NonNull ConstraintLayout rootView, @NonNull CyleRenButton favoriteButton, @NonNull CactusTextView name, @NonNull ProfilePictureView avatar) {
        this.rootView = rootView;
        this.favoriteButton = favoriteButton;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CyleRenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated with attachToRoot false so the caller decides when to attach it; passing parent
        // still lets the root's layout_ attributes produce layout params.
        View rootView = inflater.inflate(R.layout.favorite_seller_item, parent, false);
        // Holds the id being looked up, so after a failed lookup it names the first missing view
        // in the error.
        int id;
        missingId: {
            id = R.id.favorite_button;
            CyleRenButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.name;
            CactusTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.avatar;
            ProfilePictureView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new CyleRenItemBinding((ConstraintLayout) rootView, favoriteButton, name,
                    avatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
