/*
 * Inflates a list-row layout showing a photo count image with a title, a subtitle and a divider,
 * then binds its children. inflate inflates against the given parent without attaching, then
 * requires six child views in a fixed order. The first null lookup ends the chain and throws with
 * that view's resource name. On success the binding holds the root, photo count view, title,
 * subtitle and divider.
 */
package views.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.ad.ui.photo.PhotoCountImageView;
import it.subito.common.ui.widget.CactusBadgeTextView;
import it.subito.common.ui.widget.CactusTextView;

public final class PhotoCountItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final PhotoCountImageView photoCount;

    @NonNull
    public final CactusTextView subtitleText;

    @NonNull
    public final CactusTextView titleText;

    private PhotoCountItemBinding(
        @NonNull ConstraintLayout rootLayout,

        @NonNull PhotoCountImageView photoCount,

        @NonNull CactusTextView titleText,

        @NonNull View divider,

        @NonNull CactusTextView subtitleText
    ) {
        this.rootLayout = rootLayout;

        this.photoCount = photoCount;

        this.titleText = titleText;

        this.divider = divider;

        this.subtitleText = subtitleText;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PhotoCountItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent
    ) {
        // Passing the parent lets the inflater build matching layout params for the row, while
        // false leaves attaching it to the caller; the parent may be null.
        View rootView = inflater.inflate(2131558828, parent, false);
        // id always holds the view looked up last, so a missing one can be reported
        int id = 2131361932;
        PhotoCountImageView photoCount = ViewBindings.findChildViewById(rootView, id);
        if (photoCount != null) {
            id = 2131361956;
            CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131362573;
                // This lookup and the image one below are required as well: if either returns
                // null, inflate throws naming that id.
                CactusBadgeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
                if (badgeText != null) {
                    id = 2131362632;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = 2131362747;
                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = 2131363457;
                            CactusTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                // Arguments follow the constructor's order (photo count, title,
                                // divider, subtitle), which differs from the order the fields are
                                // declared in.
                                return new PhotoCountItemBinding((ConstraintLayout) rootView, photoCount, titleText, divider, subtitleText
                                );
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the exception message carries that view's resource
        // name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
