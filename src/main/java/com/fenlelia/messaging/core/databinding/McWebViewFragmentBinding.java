/*
 * Binds the web view fragment layout to its WebView, close ImageView, ProgressBar and display-name
 * TextView under a LinearLayout root. Both inflate overloads inflate the layout and finish in
 * bind, which also serves views inflated elsewhere. bind checks the four children in field order
 * and throws on the first missing one, so every public field of a returned binding is non-null.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
public final class McWebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The WebView is found only by id; the binding does no setup on it, so callers configure it
   * after bind returns.
   */
  @NonNull
  public final WebView mcWebView;

  @NonNull
  public final ImageView mcWebViewImageViewClose;

  @NonNull
  public final ProgressBar mcWebViewProgress;

  @NonNull
  public final TextView mcWebViewTextViewDisplayName;

  private McWebViewFragmentBinding(@NonNull LinearLayout rootView, @NonNull WebView mcWebView,
      @NonNull ImageView mcWebViewImageViewClose, @NonNull ProgressBar mcWebViewProgress,
      @NonNull TextView mcWebViewTextViewDisplayName) {
    this.rootView = rootView;
    this.mcWebView = mcWebView;
    this.mcWebViewImageViewClose = mcWebViewImageViewClose;
    this.mcWebViewProgress = mcWebViewProgress;
    this.mcWebViewTextViewDisplayName = mcWebViewTextViewDisplayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the parent's layout params and still
    // returns the inflated view itself rather than the parent. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.mc_web_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McWebViewFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error message: with the WebView and progress bar both absent,
      // the message names the WebView id.
      id = R.id.mc_web_view;
      WebView mcWebView = ViewBindings.findChildViewById(rootView, id);
      if (mcWebView == null) {
        break missingId;
      }

      id = R.id.mc_web_view_image_view_close;
      ImageView mcWebViewImageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (mcWebViewImageViewClose == null) {
        break missingId;
      }

      id = R.id.mc_web_view_progress;
      // Each lookup is typed by its declared field; if the id belongs to a different view class,
      // the cast fails with ClassCastException rather than the missing-view exception.
      ProgressBar mcWebViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (mcWebViewProgress == null) {
        break missingId;
      }

      id = R.id.mc_web_view_text_view_display_name;
      TextView mcWebViewTextViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (mcWebViewTextViewDisplayName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout whose root is another type
      // fails here.
      return new McWebViewFragmentBinding((LinearLayout) rootView, mcWebView,
          mcWebViewImageViewClose, mcWebViewProgress, mcWebViewTextViewDisplayName);
    }
    // This point is reached only through break, so id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
