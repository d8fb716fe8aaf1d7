/*
 * Binds the seller request error layout, a FrameLayout root around a single ComposeView found by
 * the id composeView. bind returns a binding only when that view exists; otherwise it throws a
 * NullPointerException carrying the id's resource name.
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

/** View binding for fragment_seller_request_error.xml. */
public final class FragmentGalroDexBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentGalroDexBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalroDexBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root is returned detached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalroDexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_seller_request_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalroDexBinding bind(@NonNull View rootView) {
    // The ComposeView type comes from the local's declared type. A different view class under this
    // id throws ClassCastException here, before the null check below runs.
    ComposeView composeView = rootView.findViewById(it.subito.transactions.impl.R.id.composeView);
    if (composeView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.composeView));
    }
    return new FragmentGalroDexBinding((FrameLayout) rootView, composeView);
  }
}
