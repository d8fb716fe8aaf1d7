/*
 * Inflates the profile picture layout into the given parent and binds the parent as root with the
 * picture and the initials view. inflate fails with the resource name of whichever id is first not
 * found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.R;
import it.subito.common.ui.widget.CactusTextView;

/** Binding of profile_picture_view, inflated into its ProfilePictureView: the picture and the initials. */
public final class ProfilePictureViewBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final ImageView userProfilePicture;
    @NonNull
    public final CactusTextView userInfoInitialTextView;

    private ProfilePictureViewBinding(@NonNull ViewGroup rootView, @NonNull ImageView userProfilePicture, @NonNull CactusTextView userInfoInitialTextView) {
        this.rootView = rootView;
        this.userProfilePicture = userProfilePicture;
        this.userInfoInitialTextView = userInfoInitialTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfilePictureViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This overload attaches to parent, so parent must be non-null and the lookups below
        // search its children.
        inflater.inflate(R.layout.profile_picture_view, parent);
        // id tracks the lookup in progress, so the exception at the end names the id that failed:
        // user_profile_picture if the picture is absent, otherwise user_info_initial_text_view.
        int id = R.id.user_profile_picture;
        ImageView picture = ViewBindings.findChildViewById(parent, id);
        if (picture != null) {
            id = R.id.user_info_initial_text_view;
            CactusTextView initials = ViewBindings.findChildViewById(parent, id);
            if (initials != null) {
                return new ProfilePictureViewBinding(parent, picture, initials);
            }
        }
        // Reached only when a lookup returned null, since a complete binding is returned inside
        // the nested checks.
        throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
    }
}
