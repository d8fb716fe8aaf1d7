/*
 * Wraps the consistent buyer onboarding layout, whose root is a ComposeView. bind only casts that
 * root, so there is nothing to look up and the only possible failure is that cast.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.compose.ui.platform.ComposeView;

/** View binding for fragment_consistent_buyer_onboarding.xml. */
public final class FragmentConsistentBuyerOnboardingBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentConsistentBuyerOnboardingBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsistentBuyerOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsistentBuyerOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false but a real parent gives the root layout params for that
    // parent's type without adding the view. addView then attaches it, and that call needs parent
    // to be non-null.
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_consistent_buyer_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsistentBuyerOnboardingBinding bind(@NonNull View rootView) {
    return new FragmentConsistentBuyerOnboardingBinding((ComposeView) rootView);
  }
}
