/*
 * Binds an error screen laid out in a LinearLayout: an image, a title, a subtitle, a toolbar and
 * an action button. The two inflate overloads build the tree from the layout and pass it to bind.
 * bind looks up the five views in a fixed order and builds the binding only when all are present.
 * Nothing is cached beyond the references, so calling bind twice on the same root yields two
 * bindings over the same views.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import it.subito.common.ui.widget.CactusButton;

/** View binding for fragment_transactions_error_page.xml. */
public final class FragmentTransactionsErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The lookup in bind assigns to a CactusButton, so the layout must declare that widget, or a
   * subclass, under this id.
   */
  @NonNull
  public final CactusButton actionButton;

  private FragmentTransactionsErrorPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull Toolbar toolbar, @NonNull CactusButton actionButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsErrorPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_transactions_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionsErrorPageBinding bind(@NonNull View rootView) {
    // A missing view raises a NullPointerException whose message holds the id's resource name, so
    // the failing view can be identified from the exception alone.
    ImageView iconImage = rootView.findViewById(it.subito.transactions.impl.R.id.iconImage);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.iconImage));
    }
    TextView titleText = rootView.findViewById(it.subito.transactions.impl.R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.titleText));
    }
    TextView subtitleText = rootView.findViewById(it.subito.transactions.impl.R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.subtitleText));
    }
    // Lookups follow the constructor's parameter order rather than the views' positions in the
    // layout. That order decides only which missing id is reported first.
    Toolbar toolbar = rootView.findViewById(it.subito.transactions.impl.R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.toolbar));
    }
    CactusButton actionButton = rootView.findViewById(it.subito.transactions.impl.R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.actionButton));
    }
    // Every reference passed here has already been null-checked, which keeps the @NonNull fields
    // accurate. The cast fails if the root is not a LinearLayout.
    return new FragmentTransactionsErrorPageBinding((LinearLayout) rootView, iconImage, titleText, subtitleText, toolbar, actionButton);
  }
}
