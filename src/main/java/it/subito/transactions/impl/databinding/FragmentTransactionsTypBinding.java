/*
 * Binds a LinearLayout screen with a toolbar, an image, two text views and an action button.
 * inflate turns the layout resource into a view tree, optionally adds it to a parent and passes it
 * to bind. bind finds each child by id and rejects the tree with a NullPointerException on the
 * first absent one. Otherwise it wraps the five views and the root in a new instance.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/** View binding for fragment_transactions_typ.xml. */
public final class FragmentTransactionsTypBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitleView;

  /**
   * The field is typed TextView, and bind assigns the view found under the rootLayout id to it.
   * That view must therefore be a TextView, or the assignment throws ClassCastException.
   */
  @NonNull
  public final TextView rootLayout;

  @NonNull
  public final Button actionButton;

  private FragmentTransactionsTypBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView image, @NonNull TextView subtitleView, @NonNull TextView rootLayout, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.image = image;
    this.subtitleView = subtitleView;
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsTypBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsTypBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is always the layout's own root, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_transactions_typ, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsTypBinding bind(@NonNull View rootView) {
    // Each lookup below follows the same pattern: find, null-check, then throw with the resource
    // name. The first failure ends bind.
    Toolbar toolbar = rootView.findViewById(it.subito.transactions.impl.R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.toolbar));
    }
    ImageView image = rootView.findViewById(it.subito.transactions.impl.R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.image));
    }
    TextView subtitleView = rootView.findViewById(it.subito.transactions.impl.R.id.subtitleView);
    if (subtitleView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.subtitleView));
    }
    TextView rootLayout = rootView.findViewById(it.subito.transactions.impl.R.id.rootLayout);
    if (rootLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.rootLayout));
    }
    Button actionButton = rootView.findViewById(it.subito.transactions.impl.R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.actionButton));
    }
    // Reached only when all five lookups have succeeded.
    return new FragmentTransactionsTypBinding((LinearLayout) rootView, toolbar, image, subtitleView, rootLayout, actionButton);
  }
}
