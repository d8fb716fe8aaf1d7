/*
 * Binds the single ComposeView child of a box info view after inflating the layout directly into
 * that view, so the view itself is the root.
 */
package ui.boxinfo.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.boxinfo.impl.BoxInfoViewImpl;

public final class BoxInfoViewBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ComposeView composeView;

  private BoxInfoViewBinding(@NonNull ViewGroup rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BoxInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull BoxInfoViewImpl parent) {
    // Attaching to parent here is what makes the child findable in parent and lets parent be
    // returned as the root.
    inflater.inflate(2131558536, parent);
    int id = 2131362485;
    ComposeView composeView = ViewBindings.findChildViewById(parent, id);
    if (composeView == null) {
      // Reached only when the ComposeView is absent. The numeric ID is turned into its resource
      // name for the exception message.
      String missingId = parent.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BoxInfoViewBinding(parent, composeView);
  }
}
