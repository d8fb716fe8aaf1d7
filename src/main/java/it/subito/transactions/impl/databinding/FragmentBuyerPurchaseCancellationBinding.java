/*
 * Binds the buyer purchase cancellation layout to typed fields: inflate builds the view tree and
 * passes it to bind, which looks up the toolbar and the button by id and fails at once if either
 * is absent.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

/** View binding for fragment_buyer_purchase_cancellation.xml. */
public final class FragmentBuyerPurchaseCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button button;

  private FragmentBuyerPurchaseCancellationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyerPurchaseCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container; the
    // caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyerPurchaseCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true the view is added afterwards, so
    // bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_buyer_purchase_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyerPurchaseCancellationBinding bind(@NonNull View rootView) {
    Toolbar toolbar = rootView.findViewById(it.subito.transactions.impl.R.id.toolbar);
    if (toolbar == null) {
      // The message names the missing id by its resource name, so a layout mismatch shows up at
      // bind time rather than at first use.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.toolbar));
    }
    Button button = rootView.findViewById(it.subito.transactions.impl.R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.button));
    }
    return new FragmentBuyerPurchaseCancellationBinding((LinearLayout) rootView, toolbar, button);
  }
}
