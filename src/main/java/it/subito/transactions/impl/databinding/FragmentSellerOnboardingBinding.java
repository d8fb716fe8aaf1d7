/*
 * Holds typed references to the seller onboarding layout's toolbar, body text and span text under
 * a LinearLayout root. Both inflate overloads end in bind, which checks each view by id in turn
 * and throws on the first one missing. The instance is constructed only after all checks pass, so
 * all fields are non-null once it exists.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import it.subito.common.ui.widget.CactusSpanTextView;

/** View binding for fragment_seller_onboarding.xml. */
public final class FragmentSellerOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView bodySecurePayment;

  @NonNull
  public final CactusSpanTextView spanTextView;

  private FragmentSellerOnboardingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView bodySecurePayment, @NonNull CactusSpanTextView spanTextView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bodySecurePayment = bodySecurePayment;
    this.spanTextView = spanTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSellerOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSellerOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false whatever the caller asked. With true the inflater would
    // return the parent rather than the layout root that bind expects, so attachment is done
    // separately with addView.
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_seller_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSellerOnboardingBinding bind(@NonNull View rootView) {
    // A missing view throws NullPointerException whose message ends with the id's resource name
    // from getResourceName, which tells exactly which of the three checks failed.
    Toolbar toolbar = rootView.findViewById(it.subito.transactions.impl.R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.toolbar));
    }
    TextView bodySecurePayment = rootView.findViewById(it.subito.transactions.impl.R.id.bodySecurePayment);
    if (bodySecurePayment == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.bodySecurePayment));
    }
    CactusSpanTextView spanTextView = rootView.findViewById(it.subito.transactions.impl.R.id.spanTextView);
    if (spanTextView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.spanTextView));
    }
    // The root cast comes last, so a layout missing a view reports the missing id before any
    // root-type error.
    return new FragmentSellerOnboardingBinding((LinearLayout) rootView, toolbar, bodySecurePayment, spanTextView);
  }
}
