/*
 * Inflates, without a parent, a ConstraintLayout holding a content Group, a ProgressBar and a
 * WebView, and binds those three. Two text views must also exist and are checked between the group
 * and the progress bar, although no field keeps them. The root is cast only after every lookup
 * succeeds, so a missing child is reported before a wrong root type would be.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class WebLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private WebLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull Group contentGroup,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static WebLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container LayoutParams are applied, so the caller must attach the
    // view and size it.
    View root = inflater.inflate(2131559201, null, false);

    // A missing required child ends the block and its ID is reported below.
    int id;
    missingId: {
      // This is the same ID that ScrollGroupBinding binds to its contentGroup, here looked up
      // inside this layout's root.
      id = 2131362707;
      Group contentGroup = ViewBindings.findChildViewById(root, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362717;
      // This text view must be present for inflate to succeed, although it is not stored.
      CactusTextView topText = ViewBindings.findChildViewById(root, id);
      if (topText == null) {
        break missingId;
      }

      id = 2131362721;
      CactusTextView bottomText = ViewBindings.findChildViewById(root, id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131363108;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364698;
      WebView webView = ViewBindings.findChildViewById(root, id);
      if (webView == null) {
        break missingId;
      }

      // All five lookups have succeeded here, so only the cast can still fail.
      return new WebLoadingBinding((ConstraintLayout) root, contentGroup, progressBar, webView);
    }
    // Names the first required child that was missing, in lookup order.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
