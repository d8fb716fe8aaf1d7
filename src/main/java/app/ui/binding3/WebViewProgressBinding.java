/*
 * Binds a ConstraintLayout-rooted screen with an action button, a ConstraintLayout Group, a
 * progress bar, a title, a toolbar and a WebView. The static bind method looks up seven child IDs
 * in order and stops at the first one that returns no view, throwing a NullPointerException with
 * that ID's resource name. If every lookup succeeds, it stores six of the views with the root. The
 * image view is only required to be present.
 */
package app.ui.binding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class WebViewProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton actionButton;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references, so it
   * is kept as a reference like any other view.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CactusTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private WebViewProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusButton actionButton, @NonNull Group group, @NonNull ProgressBar progressBar,
      @NonNull CactusTextView titleText, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.group = group;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewProgressBinding bind(@NonNull View rootView) {
    // Assigned only before a break, so the throw after the block always has the earliest failed
    // ID.
    int id;
    // A break from this labeled block skips construction and reaches the throw; the lookup order
    // decides which ID is named when several are missing.
    missingId: {
      // Each generic lookup casts to its declared type, so a view of the wrong class under an ID
      // throws ClassCastException instead of the missing-view error.
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, 2131362286);
      if (actionButton == null) {
        id = 2131362286;
        break missingId;
      }

      Group group = ViewBindings.findChildViewById(rootView, 2131362724);
      if (group == null) {
        id = 2131362724;
        break missingId;
      }

      // Presence check only: a missing image makes bind throw, but the instance does not store the
      // image.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, 2131362947);
      if (image == null) {
        id = 2131362947;
        break missingId;
      }

      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131363112);
      if (progressBar == null) {
        id = 2131363112;
        break missingId;
      }

      CactusTextView titleText = ViewBindings.findChildViewById(rootView, 2131364415);
      if (titleText == null) {
        id = 2131364415;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, 2131364536);
      if (toolbar == null) {
        id = 2131364536;
        break missingId;
      }

      WebView webView = ViewBindings.findChildViewById(rootView, 2131364700);
      if (webView == null) {
        id = 2131364700;
        break missingId;
      }

      // The root is cast only after all seven lookups pass; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new WebViewProgressBinding((ConstraintLayout) rootView, actionButton, group,
          progressBar, titleText, toolbar, webView);
    }
    // Resolves the resource name only on this failure path so the NullPointerException message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
