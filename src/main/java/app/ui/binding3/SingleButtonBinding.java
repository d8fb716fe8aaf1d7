/*
 * Binds a layout with an arrow, a title and a single button on a ConstraintLayout root, keeping
 * only the button and the root. bind checks six children in order, the arrow first and the three
 * guidelines last, and throws naming the first absent one.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusButton;
import it.subito.common.ui.widget.CactusTextView;

public final class SingleButtonBinding implements ViewBinding {
  /**
   * <p>This binding property also represents the root of the inflated view.</p>
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CactusButton button;

  /**
   * Takes just the root and the button; the arrow and title that bind finds are discarded.
   */
  private SingleButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull CactusButton button) {
    this.rootLayout = rootLayout;
    this.button = button;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingleButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.arrowView;
      AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // The title is looked up by arrowTitleView and only checked for presence.
      id = R.id.arrowTitleView;
      CactusTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.singleButton;
      CactusButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      // The lookup uses the ID topGuildeline exactly as written. A layout entry with any other
      // spelling makes bind throw and report this name.
      id = R.id.topGuildeline;
      Guideline topGuildeline = ViewBindings.findChildViewById(rootView, id);
      if (topGuildeline == null) {
        break missingId;
      }

      // Reached only after all six checks pass. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new SingleButtonBinding((ConstraintLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
