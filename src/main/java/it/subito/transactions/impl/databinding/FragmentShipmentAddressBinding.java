/*
 * Wraps a layout made of a FrameLayout holding a ComposeView, so a fragment can host Compose
 * content. inflate builds the view tree and delegates to bind. bind checks for the ComposeView and
 * throws a NullPointerException naming the missing id rather than returning a binding with a null
 * field.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;

/** View binding for fragment_shipment_address.xml. */
public final class FragmentShipmentAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentShipmentAddressBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShipmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout attributes get no parent from which to
    // build LayoutParams, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShipmentAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_shipment_address, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShipmentAddressBinding bind(@NonNull View rootView) {
    ComposeView composeView = rootView.findViewById(it.subito.transactions.impl.R.id.composeView);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.composeView));
    }
    return new FragmentShipmentAddressBinding((FrameLayout) rootView, composeView);
  }
}
