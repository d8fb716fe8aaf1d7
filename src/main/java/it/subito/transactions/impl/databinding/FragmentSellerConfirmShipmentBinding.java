/*
 * Wraps a layout made of one ComposeView and exposes it twice, as the root and as the composeView
 * field. Both refer to the same object, so setting content on composeView draws into the root.
 * inflate never lets the inflater attach; it adds the view to the parent itself when asked.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.compose.ui.platform.ComposeView;

/** View binding for fragment_seller_confirm_shipment.xml. */
public final class FragmentSellerConfirmShipmentBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentSellerConfirmShipmentBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerConfirmShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellerConfirmShipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_seller_confirm_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellerConfirmShipmentBinding bind(@NonNull View rootView) {
    // One cast serves both fields, and no findViewById is done because the root is itself the
    // compose view.
    ComposeView composeView = (ComposeView) rootView;
    return new FragmentSellerConfirmShipmentBinding(composeView, composeView);
  }
}
