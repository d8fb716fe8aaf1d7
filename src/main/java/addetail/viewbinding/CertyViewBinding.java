/*
 * Inflates a layout into the CertyViewImpl passed in and exposes its ComposeView child, on which a
 * caller can set Compose content. The CertyViewImpl itself is the root that getRoot returns.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.certy.CertyViewImpl;

public final class CertyViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ComposeView composeView;

  private CertyViewBinding(@NonNull ViewGroup rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CertyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull CertyViewImpl view) {
    inflater.inflate(2131558575, view);

    // findChildViewById searches the descendants of view, not view itself, and returns null when
    // nothing matches, so a layout without this ID fails here instead of crashing later.
    ComposeView composeView = ViewBindings.findChildViewById(view, 2131363963);
    if (composeView == null) {
      String missingId = view.getResources().getResourceName(2131363963);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CertyViewBinding(view, composeView);
  }
}
