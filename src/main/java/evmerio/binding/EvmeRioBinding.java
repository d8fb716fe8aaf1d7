package evmerio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.evmerio.impl.AdEvmeRioViewImpl;

/**
 * View binding for a layout inflated straight into an AdEvmeRioViewImpl; that parent is both
 * the inflate root and the binding's root.
 */
public final class EvmeRioBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ComposeView composeView;

  private EvmeRioBinding(@NonNull ViewGroup rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout directly into the given view and binds its compose child.
  @NonNull
  public static EvmeRioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdEvmeRioViewImpl parent) {
    // With the parent as root, the inflated views are attached to it, so the lookup below searches
    // the parent itself.
    inflater.inflate(2131559068, parent);
    // A null result means the inflated layout has no view with this ID; it is rejected at once
    // rather than returning a binding with a null field.
    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(parent, 2131362485);
    if (composeView == null) {
      // The resource name makes the error message name the missing view instead of a bare number.
      String missingId = parent.getResources().getResourceName(2131362485);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EvmeRioBinding(parent, composeView);
  }
}
