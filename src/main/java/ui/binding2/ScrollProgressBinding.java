/*
 * Binds a ScrollView layout that is already inflated, holding a progress bar, a button and two
 * divider views. bind checks ten child ids in order. After the eighth check it casts the root to
 * ScrollView and uses that one object as both root and contentScroll. Four text views and two
 * guidelines are required but not kept.
 */
package ui.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class ScrollProgressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CactusButton actionButton;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View secondDivider;

  private ScrollProgressBinding(@NonNull ScrollView rootView, @NonNull ProgressBar progressBar,
      @NonNull CactusButton actionButton, @NonNull ScrollView contentScroll,
      @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.contentScroll = contentScroll;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Nothing is inflated; rootView must already contain every checked child and must be a
   * ScrollView.
   */
  @NonNull
  public static ScrollProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363069;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363852;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363936;
      CactusButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // These four text views are checked one by one, and the first absent one is the id reported.
      id = 2131363937;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363938;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363939;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363940;
      if ((CactusTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131363957;
      if ((Guideline) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root itself is also exposed as the scrolling container.
      ScrollView contentScroll = (ScrollView) rootView;
      // The cast above runs before the divider lookups, so a root that is not a ScrollView throws
      // ClassCastException even if a divider is also missing.
      id = 2131364693;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131364695;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // contentScroll is passed as both the root and the contentScroll argument, so getRoot() and
      // contentScroll return the same view.
      return new ScrollProgressBinding(contentScroll, progressBar, actionButton, contentScroll,
          firstDivider, secondDivider);
    }
    // Reached only by a break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
