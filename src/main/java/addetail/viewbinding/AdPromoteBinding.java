/*
 * Holds typed references into a layout inflated straight into an AdPromoteView, which then serves
 * as the root returned by getRoot. The constructor is private, so the static inflate is the only
 * way to get an instance.
 */
package addetail.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.addetail.impl.ui.blocks.promote.AdPromoteView;
import it.subito.vertical.api.view.widget.VerticalCactusButton;

public final class AdPromoteBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final VerticalCactusButton button;

  private AdPromoteBinding(@NonNull ViewGroup rootView, @NonNull VerticalCactusButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull AdPromoteView adPromote) {
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views as children
    // of adPromote and returns adPromote, so the lookup below searches inside it.
    inflater.inflate(2131559104, adPromote);

    VerticalCactusButton button = ViewBindings.findChildViewById(adPromote, 2131361952);
    if (button == null) {
      // The null branch turns the integer ID back into its package:type/entry resource name, so
      // the exception says which view the layout lacked.
      String missingId = adPromote.getResources().getResourceName(2131361952);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdPromoteBinding(adPromote, button);
  }
}
