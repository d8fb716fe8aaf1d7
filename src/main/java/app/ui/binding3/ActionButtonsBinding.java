/*
 * Binds an already inflated view whose root is a ConstraintLayout, exposing two buttons and a
 * toolbar. bind() checks eight child ids in a fixed order and stops at the first absent one,
 * throwing a NullPointerException that names it. getRootLayout() and getRoot() return the same
 * root.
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

public final class ActionButtonsBinding implements ViewBinding {
  /**
   * The same object is returned by getRootLayout() and getRoot(); the first gives the
   * ConstraintLayout type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CactusButton primaryButton;

  @NonNull
  public final CactusButton secondaryButton;

  @NonNull
  public final Toolbar toolbar;

  private ActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CactusButton primaryButton, @NonNull CactusButton secondaryButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonsBinding bind(@NonNull View rootView) {
    // Holds the first missing id; it is assigned only on the paths that break out of the labeled
    // block below.
    int id;
    missingId: {
      // Every id looked up here is required: a missing action_subtitle, guideline, action_title or
      // image fails binding just as a missing button or toolbar does.
      CactusTextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.action_subtitle);
      if (subtitleView == null) {
        id = R.id.action_subtitle;
        break missingId;
      }

      CactusButton primaryButton = ViewBindings.findChildViewById(rootView, R.id.primary_button);
      if (primaryButton == null) {
        id = R.id.primary_button;
        break missingId;
      }

      CactusButton secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondary_button);
      if (secondaryButton == null) {
        id = R.id.secondary_button;
        break missingId;
      }

      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline_left);
      if (leftGuideline == null) {
        id = R.id.guideline_left;
        break missingId;
      }

      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, R.id.guideline_right);
      if (rightGuideline == null) {
        id = R.id.guideline_right;
        break missingId;
      }

      CactusTextView titleView = ViewBindings.findChildViewById(rootView, R.id.action_title);
      if (titleView == null) {
        id = R.id.action_title;
        break missingId;
      }

      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image);
      if (imageView == null) {
        id = R.id.image;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The root is cast only after every lookup passes, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view error.
      return new ActionButtonsBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          toolbar);
    }
    // Builds the message from the resource name of the first missing id; a missing toolbar, for
    // example, gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
