/*
 * Binds the layout inflated from fragment_seller_purchase_refusal: a toolbar and two buttons under
 * a LinearLayout root. Both inflate overloads route into bind, which checks each view in order and
 * throws on the first missing id, naming its resource. A constructed instance therefore always has
 * all three fields set.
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

/** View binding for fragment_seller_purchase_refusal.xml. */
public final class FragmentSelmeRexRefusalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private FragmentSelmeRexRefusalBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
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
  public static FragmentSelmeRexRefusalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelmeRexRefusalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach. With true it would return the parent rather than
    // this layout's root, and bind would get the wrong view, so attachment is done afterwards with
    // addView.
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_seller_purchase_refusal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelmeRexRefusalBinding bind(@NonNull View rootView) {
    // Checked in the order toolbar, primaryButton, secondaryButton; if both buttons were missing,
    // only primaryButton would be reported.
    Toolbar toolbar = rootView.findViewById(it.subito.transactions.impl.R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.toolbar));
    }
    Button primaryButton = rootView.findViewById(it.subito.transactions.impl.R.id.primaryButton);
    if (primaryButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.primaryButton));
    }
    Button secondaryButton = rootView.findViewById(it.subito.transactions.impl.R.id.secondaryButton);
    if (secondaryButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.secondaryButton));
    }
    // The root cast runs only after the three lookups pass.
    return new FragmentSelmeRexRefusalBinding((LinearLayout) rootView, toolbar, primaryButton, secondaryButton);
  }
}
