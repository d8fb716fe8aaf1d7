/*
 * Binds an existing ConstraintLayout-rooted view tree that must contain eight specific children.
 * bind looks them up in a fixed order and throws on the first absent one, naming that resource.
 * Only the single button and the toolbar are kept in fields; the two text views, the image view
 * and the three guidelines are required to be present but not stored. The root is cast only after
 * every lookup succeeds.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

/**
 * View binding for a toolbar screen with a single button.
 */
public final class SingleButtonToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton button;

  @NonNull
  public final Toolbar toolbar;

  private SingleButtonToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusButton button, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the root layout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    // Same root as getRoot, returned with its ConstraintLayout type.
    return rootView;
  }

  @NonNull
  public static SingleButtonToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up. If, for example, the back arrow is missing, the break
    // leaves id at 2131362323 and the message names that resource.
    missingId: {
      id = 2131362309;
      // This lookup and the next two are presence checks: each view must exist or bind fails.
      CactusTextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      id = 2131362310;
      CactusTextView captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }

      id = 2131362323;
      AppCompatImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = 2131362342;
      // The view found here becomes the button field.
      CactusButton singleButton = ViewBindings.findChildViewById(rootView, id);
      if (singleButton == null) {
        break missingId;
      }

      id = 2131362842;
      // All three guidelines must be present for bind to succeed.
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = 2131362844;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = 2131362845;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = 2131364536;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all eight lookups pass; a root of another
      // type throws ClassCastException.
      return new SingleButtonToolbarBinding((ConstraintLayout) rootView, singleButton, toolbar);
    }
    // Runs only after a break. getResourceName expands the failing ID into its full resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
