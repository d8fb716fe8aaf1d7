/*
 * Binds a ConstraintLayout screen with a WebView, a toolbar, a title, a progress bar, an error
 * Group and a retry button. inflate creates the tree and delegates to bind, which resolves the six
 * children one at a time in a fixed order and throws on the first one that is missing. The
 * resulting object only holds the references. Showing or hiding the progress bar, web view and
 * error views is left to the caller.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/** View binding for fragment_track_shipment.xml. */
public final class FragmentTrackShipmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references, so making it
   * visible or gone changes all of them together.
   */
  @NonNull
  public final Group errorGroup;

  @NonNull
  public final Button buttonRetry;

  private FragmentTrackShipmentBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull WebView webView, @NonNull ProgressBar loadingProgressBar, @NonNull Group errorGroup, @NonNull Button buttonRetry) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
    this.loadingProgressBar = loadingProgressBar;
    this.errorGroup = errorGroup;
    this.buttonRetry = buttonRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackShipmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_track_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackShipmentBinding bind(@NonNull View rootView) {
    // Checks run in the order toolbar, titleText, webView, loadingProgressBar, errorGroup,
    // buttonRetry. If several ids are absent, only the first in that order is reported and the
    // rest are never looked up.
    Toolbar toolbar = rootView.findViewById(it.subito.transactions.impl.R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.toolbar));
    }
    TextView titleText = rootView.findViewById(it.subito.transactions.impl.R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.titleText));
    }
    // findViewById's generic return type is inferred from the declared type, so a view with this
    // id that is not a WebView throws ClassCastException at this assignment.
    WebView webView = rootView.findViewById(it.subito.transactions.impl.R.id.webView);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.webView));
    }
    ProgressBar loadingProgressBar = rootView.findViewById(it.subito.transactions.impl.R.id.loadingProgressBar);
    if (loadingProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.loadingProgressBar));
    }
    Group errorGroup = rootView.findViewById(it.subito.transactions.impl.R.id.errorGroup);
    if (errorGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.errorGroup));
    }
    Button buttonRetry = rootView.findViewById(it.subito.transactions.impl.R.id.buttonRetry);
    if (buttonRetry == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.buttonRetry));
    }
    // The root cast comes last, after every child has been found and null-checked.
    return new FragmentTrackShipmentBinding((ConstraintLayout) rootView, toolbar, titleText, webView, loadingProgressBar, errorGroup, buttonRetry);
  }
}
