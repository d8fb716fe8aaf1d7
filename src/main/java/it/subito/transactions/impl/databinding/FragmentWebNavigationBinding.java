/*
 * Binds a LinearLayout holding a toolbar and a WebView. inflate inflates the layout and calls
 * bind, which requires both children and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package it.subito.transactions.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

/** View binding for fragment_web_navigation.xml. */
public final class FragmentWebNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private FragmentWebNavigationBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up LayoutParams suited to that
    // parent. The explicit addView then attaches it only when asked.
    View root = inflater.inflate(it.subito.transactions.impl.R.layout.fragment_web_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebNavigationBinding bind(@NonNull View rootView) {
    // The toolbar is checked before the WebView, so if both ids are missing the message names the
    // toolbar.
    Toolbar toolbar = rootView.findViewById(it.subito.transactions.impl.R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.toolbar));
    }
    WebView webView = rootView.findViewById(it.subito.transactions.impl.R.id.webView);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(it.subito.transactions.impl.R.id.webView));
    }
    // If the inflated root is not a LinearLayout, ClassCastException is thrown here, after both
    // children have been resolved.
    return new FragmentWebNavigationBinding((LinearLayout) rootView, toolbar, webView);
  }
}
