/*
 * Inflates a layout into the ZenveNorViewImpl passed in and binds its button. If the button is
 * absent, inflate fails with a NullPointerException that names the resource.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.zenvenor.ZenveNorViewImpl;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

/**
 * Root is the ZenveNorViewImpl given to inflate; its single exposed child is the button.
 */
public final class ZenveNorBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final VerticalCactusButton button;

  private ZenveNorBinding(@NonNull ViewGroup rootView, @NonNull VerticalCactusButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenveNorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ZenveNorViewImpl view) {
    // Attaches the inflated children to view. The button lookup depends on this having run first.
    inflater.inflate(2131558811, view);

    // Searches only below view, so a button carrying this ID on view itself would not match.
    VerticalCactusButton button = ViewBindings.findChildViewById(view, 2131362544);
    if (button == null) {
      String missingId = view.getResources().getResourceName(2131362544);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ZenveNorBinding(view, button);
  }
}
