/*
 * Binds the PayPal form page: a FrameLayout root holding a toolbar, three text views, a content
 * frame and a WebView. bind fetches each child through BindingViews.require and casts it to its
 * field type, and the private constructor then stores the references. Java evaluates arguments
 * left to right, so the root cast comes first and the lookups run in the order listed.
 */
package it.subito.transactions.impl.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import it.subito.transactions.impl.R;

/** View binding for fragment_paypal_form.xml. */
public final class FragmentPaypalFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final WebView webView;

  private FragmentPaypalFormBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull FrameLayout contentFrame,
      @NonNull TextView footerText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentFrame = contentFrame;
    this.footerText = footerText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaypalFormBinding bind(@NonNull View rootView) {
    // Because the root is cast first, a root that is not a FrameLayout throws ClassCastException
    // before any child is looked up.
    return new FragmentPaypalFormBinding((FrameLayout) rootView,
        (Toolbar) BindingViews.require(rootView, R.id.toolbar),
        (TextView) BindingViews.require(rootView, R.id.titleText),
        (TextView) BindingViews.require(rootView, R.id.subtitleText),
        (FrameLayout) BindingViews.require(rootView, R.id.contentFrame),
        (TextView) BindingViews.require(rootView, R.id.footerText),
        (WebView) BindingViews.require(rootView, R.id.webView));
  }
}
