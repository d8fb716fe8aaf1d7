/*
 * Attaches a layout under the ComposeBlock passed to inflate, captures its ComposeView child once,
 * and returns the block itself from getRoot. The private constructor leaves inflate as the only
 * factory.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.support.ComposeBlock;

public final class ComposeBlockBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ComposeView composeView;

  private ComposeBlockBinding(@NonNull ViewGroup rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ComposeBlock view) {
    inflater.inflate(2131558589, view);

    ComposeView composeView = ViewBindings.findChildViewById(view, 2131362486);
    if (composeView == null) {
      // getResourceName maps the ID to its package:type/entry name for the message, and would
      // itself throw Resources.NotFoundException if the resources did not know the ID.
      String missingId = view.getResources().getResourceName(2131362486);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ComposeBlockBinding(view, composeView);
  }
}
