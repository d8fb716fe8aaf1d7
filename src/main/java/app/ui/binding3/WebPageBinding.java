/*
 * Binds a ConstraintLayout root to a web page screen: a content frame, three CactusTextViews, a
 * toolbar and a WebView, all kept as public fields. bind looks up the six ids in order, stops at
 * the first null and reports that id's resource name in a NullPointerException; every view it
 * looks up is also stored.
 */
package app.ui.binding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CactusTextView footerText;

  @NonNull
  public final CactusTextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CactusTextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * titleText, subtitleText and footerText are consecutive parameters of one type, so passing them
   * in another order compiles and swaps which text view each field holds.
   */
  private WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull CactusTextView titleText, @NonNull CactusTextView subtitleText,
      @NonNull CactusTextView footerText, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // contentFrame is checked first, so it is the one named when every view is missing.
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.titleText;
      CactusTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      CactusTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      CactusTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The WebView uses the id web_view, so the error for its absence names web_view rather than
      // webView.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all six views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new WebPageBinding((ConstraintLayout) rootView, contentFrame, titleText, subtitleText,
          footerText, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
