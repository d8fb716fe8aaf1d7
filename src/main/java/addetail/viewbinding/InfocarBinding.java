/*
 * Inflates a layout into the AdInfocarView passed in, checks that the expected children are
 * present, and keeps only the ImageView as a public field. The view given to inflate is the root.
 * The constructor is private, so inflate is the only factory. A missing child stops construction
 * with a NullPointerException that names its resource.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.infocar.view.AdInfocarView;
import it.subito.common.ui.widget.CactusTextView;

public final class InfocarBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  /**
   * The image child found under the AdInfocarView, non-null once inflate has returned.
   */
  @NonNull
  public final ImageView imageView;

  private InfocarBinding(@NonNull ViewGroup rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfocarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdInfocarView view) {
    // The layout is attached, not returned: its hierarchy becomes children of view, which is why
    // the binding keeps view as root rather than the result of this call.
    inflater.inflate(2131558817, view);

    ImageView imageView = ViewBindings.findChildViewById(view, 2131361938);
    if (imageView == null) {
      String missingId = view.getResources().getResourceName(2131361938);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView firstText = ViewBindings.findChildViewById(view, 2131361939);
    if (firstText == null) {
      String missingId = view.getResources().getResourceName(2131361939);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    CactusTextView secondText = ViewBindings.findChildViewById(view, 2131361940);
    if (secondText == null) {
      String missingId = view.getResources().getResourceName(2131361940);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new InfocarBinding(view, imageView);
  }
}
