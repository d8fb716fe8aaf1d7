/*
 * Binds the shipment cancellation page: a toolbar and two buttons under a LinearLayout root.
 * Unlike the per-view checks in other bindings here, bind looks up all three views first and then
 * tests them together. A missing view therefore throws one message naming the layout, not the id.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import it.subito.transactions.impl.R;

/** View binding for fragment_seller_shipment_cancellation.xml. */
public final class FragmentSellerShipmentCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private FragmentSellerShipmentCancellationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerShipmentCancellationBinding bind(@NonNull View rootView) {
    // All three lookups run even if an earlier one returns null; the combined test below rejects
    // the page if any of them is missing.
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    Button primaryButton = rootView.findViewById(R.id.primaryButton);
    Button secondaryButton = rootView.findViewById(R.id.secondaryButton);
    if (toolbar == null || primaryButton == null || secondaryButton == null) {
      throw new NullPointerException("Missing required view in fragment_seller_shipment_cancellation");
    }
    return new FragmentSellerShipmentCancellationBinding((LinearLayout) rootView, toolbar, primaryButton, secondaryButton);
  }
}
