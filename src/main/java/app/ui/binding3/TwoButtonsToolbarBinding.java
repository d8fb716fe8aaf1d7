/*
 * Binds an existing ConstraintLayout-rooted view tree that must contain nine specific children.
 * bind checks them in a fixed order and throws on the first absent one, naming its resource. Only
 * the two buttons and the toolbar are stored; two text views, an image view and three guidelines
 * must be present but are not exposed. The root is cast only after every lookup succeeds.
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
 * View binding for a toolbar screen with two buttons.
 */
public final class TwoButtonsToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton firstButton;

  @NonNull
  public final CactusButton secondButton;

  @NonNull
  public final Toolbar toolbar;

  private TwoButtonsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusButton firstButton, @NonNull CactusButton secondButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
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
    // Returns the root already typed as ConstraintLayout, the same object as getRoot.
    return rootView;
  }

  @NonNull
  public static TwoButtonsToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing ID in it. For example, if the
    // image view is missing, id is 2131362319 when the message is built.
    missingId: {
      id = 2131362318;
      // The first three lookups are presence checks; any missing view aborts bind.
      CactusTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131362319;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362320;
      CactusTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131362341;
      CactusButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362642;
      CactusButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362842;
      // All three guidelines must exist in the tree for bind to succeed.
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

      // Buttons are passed by position, so firstButton and secondButton must stay in this order to
      // match the constructor. The cast happens only after all lookups have passed.
      return new TwoButtonsToolbarBinding((ConstraintLayout) rootView, firstButton, secondButton,
          toolbar);
    }
    // Reached only through a break. getResourceName turns the failing ID into its full resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
