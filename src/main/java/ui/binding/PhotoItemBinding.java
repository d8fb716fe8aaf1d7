/*
 * View binding that inflates the photo item layout directly into an ItemPhoto and then checks for
 * its title, image and thumbnail children. The ItemPhoto itself serves as the root, instead of a
 * separately inflated view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.adingallery.impl.view.ItemPhoto;
import it.subito.common.ui.widget.CactusTextView;

public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    private final ViewGroup root;
    @NonNull
    public final CactusTextView title;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView thumbnail;

    private PhotoItemBinding(@NonNull ViewGroup root, @NonNull CactusTextView title,
                             @NonNull ImageView image, @NonNull ImageView thumbnail) {
        this.root = root;
        this.title = title;
        this.image = image;
        this.thumbnail = thumbnail;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull LayoutInflater inflater, @NonNull ItemPhoto root) {
        // With a non-null root and no attach flag, inflate attaches the layout's views to root, so
        // each call adds another set of children.
        inflater.inflate(R.layout.item_photo, root);
        // id records the current lookup; when title and image are found but the thumbnail is
        // missing, the exception names thumbnail.
        int id = R.id.photoTitle;
        CactusTextView title = (CactusTextView) ViewBindings.findChildViewById(root, id);
        if (title != null) {
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
            if (image != null) {
                id = R.id.thumbnail;
                ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(root, id);
                if (thumbnail != null) {
                    return new PhotoItemBinding(root, title, image, thumbnail);
                }
            }
        }
        // The resources come from root, which is also the view that the lookups searched.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
