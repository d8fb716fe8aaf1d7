/*
 * Inflates a layout whose root is a single ImageView and wraps it. attachToRoot is false, so the
 * optional parent only supplies layout parameters and the caller adds the view itself. Both
 * getters return that same ImageView, one typed as ImageView and one as View.
 */
package app.ui.bindings3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {

    @NonNull
    private final ImageView rootView;

    private ImageBinding(@NonNull ImageView imageView) {
        this.rootView = imageView;
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(2131558822, viewGroup, false);
        if (viewInflate != null) {
            return new ImageBinding((ImageView) viewInflate);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public ImageView getRootImageView() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
