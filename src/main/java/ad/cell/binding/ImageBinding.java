/*
 * Wraps a layout whose root view is itself the image view, so one AppCompatImageView fills both
 * the root and the image field.
 */
package ad.cell.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView image;

  private ImageBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false means parent only supplies layout parameters, and the returned view is left
    // unattached for the caller to add.
    View root = inflater.inflate(2131559071, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast without a check, so a layout whose root is another view type fails here
    // with a ClassCastException.
    AppCompatImageView view = (AppCompatImageView) root;
    return new ImageBinding((AppCompatImageView) root, view);
  }
}
