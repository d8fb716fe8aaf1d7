/*
 * Binds the layout fragment_buyer_payment_cancellation, whose LinearLayout root holds a toolbar
 * and two buttons. inflate builds the view tree and hands it to bind. bind finds the three
 * children in order and stops with a NullPointerException at the first missing one. The
 * constructor just stores what bind found.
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

/** View binding for fragment_buyer_payment_cancellation.xml. */
public final class FragmentCyviRelCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  private FragmentCyviRelCancellationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCyviRelCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCyviRelCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only supplies layout params, and
    // the view is attached by addView afterwards.
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_buyer_payment_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCyviRelCancellationBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree, so the toolbar may sit at any depth under the root.
    Toolbar toolbar = rootView.findViewById(it.subito.transactions.impl.R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.toolbar));
    }
    Button firstButton = rootView.findViewById(it.subito.transactions.impl.R.id.firstButton);
    if (firstButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.firstButton));
    }
    Button secondButton = rootView.findViewById(it.subito.transactions.impl.R.id.secondButton);
    if (secondButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.secondButton));
    }
    // The root cast comes last, so a root that is not a LinearLayout fails with ClassCastException
    // only after all three lookups succeed.
    return new FragmentCyviRelCancellationBinding((LinearLayout) rootView, toolbar, firstButton, secondButton);
  }
}
