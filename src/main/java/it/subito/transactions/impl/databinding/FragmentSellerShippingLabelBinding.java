/*
 * Binds the shipping label page: a toolbar, a ComposeView exposed as errorLayout and a button
 * under a LinearLayout root. bind looks up all three views and rejects the page with one
 * layout-named message if any is missing. The root is cast last.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import it.subito.transactions.impl.R;

/** View binding for fragment_seller_shipping_label.xml. */
public final class FragmentSellerShippingLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ComposeView errorLayout;

  @NonNull
  public final Button button;

  private FragmentSellerShippingLabelBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ComposeView errorLayout, @NonNull Button button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.errorLayout = errorLayout;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerShippingLabelBinding bind(@NonNull View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    // The view with id errorLayout is typed as ComposeView, so it must be one in the layout or
    // this assignment throws ClassCastException.
    ComposeView errorLayout = rootView.findViewById(R.id.errorLayout);
    Button button = rootView.findViewById(R.id.button);
    if (toolbar == null || errorLayout == null || button == null) {
      throw new NullPointerException("Missing required view in fragment_seller_shipping_label");
    }
    return new FragmentSellerShippingLabelBinding((LinearLayout) rootView, toolbar, errorLayout, button);
  }
}
