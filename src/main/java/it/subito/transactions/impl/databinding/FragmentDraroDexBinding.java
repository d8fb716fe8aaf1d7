/*
 * Binds the buyer dispute layout: a FrameLayout root wrapping one ComposeView with id compose.
 * inflate feeds the new tree to bind, which requires that child and throws a NullPointerException
 * naming the id when it is absent.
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

/** View binding for fragment_buyer_dispute.xml. */
public final class FragmentDraroDexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView compose;

  private FragmentDraroDexBinding(@NonNull FrameLayout rootView, @NonNull ComposeView compose) {
    this.rootView = rootView;
    this.compose = compose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDraroDexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDraroDexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent while leaving it
    // detached until addView below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_buyer_dispute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraroDexBinding bind(@NonNull View rootView) {
    ComposeView compose = rootView.findViewById(it.subito.transactions.impl.R.id.compose);
    if (compose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.compose));
    }
    // The child check runs before the root cast, so a missing compose view is reported even when
    // the root is also of the wrong type.
    return new FragmentDraroDexBinding((FrameLayout) rootView, compose);
  }
}
