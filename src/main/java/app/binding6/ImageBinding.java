/*
 * Wraps a layout whose root is a single AppCompatImageView so callers get typed access to it:
 * inflate builds both the view and the binding, and the image view also serves as the binding
 * root.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    @NonNull
    private final AppCompatImageView imageView;

    private ImageBinding(@NonNull AppCompatImageView view) {
        this.imageView = view;
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater layoutInflater,
                                       @Nullable ViewGroup attachToParent) {
        // The parent, when given, only supplies layout parameters; passing false leaves the
        // inflated view detached, so the caller must add it. A root of another type fails the cast
        // below with ClassCastException.
        View root = layoutInflater.inflate(2131559112, attachToParent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        } else {
            AppCompatImageView view = (AppCompatImageView) root;
            return new ImageBinding(view);
        }
    }

    @NonNull
    public final AppCompatImageView getImageView() {
        return this.imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.imageView;
    }
}
