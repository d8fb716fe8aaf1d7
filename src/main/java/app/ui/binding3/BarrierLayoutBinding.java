/*
 * Wraps an inflated ConstraintLayout and three of its child views so callers can reach them as
 * fields instead of repeating lookups. The static bind method requires nine child IDs to resolve
 * under the given root but keeps only the three plain views. getRoot hands the root back. Each
 * bind call builds an independent object from the hierarchy it is given, and nothing is cached
 * between calls.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.subito.common.ui.widget.CactusTextView;

public final class BarrierLayoutBinding implements ViewBinding {
  /**
   * Set only by bind after casting rootView, so it is always a ConstraintLayout and is the same
   * object getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  /**
   * Private so instances come only from bind, which has already found each argument non-null.
   */
  private BarrierLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView) {
    this.rootLayout = rootLayout;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BarrierLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // Reaching the return means all nine were found.
    missingId: {
      // The two barriers, the guideline and the three titles must exist for bind to succeed,
      // though none of them is stored.
      id = R.id.column1Barrier;
      Barrier column1Barrier = ViewBindings.findChildViewById(rootView, id);
      if (column1Barrier == null) {
        break missingId;
      }

      id = R.id.column2Barrier;
      Barrier column2Barrier = ViewBindings.findChildViewById(rootView, id);
      if (column2Barrier == null) {
        break missingId;
      }

      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.titlesGuideline;
      Guideline titlesGuideline = ViewBindings.findChildViewById(rootView, id);
      if (titlesGuideline == null) {
        break missingId;
      }

      id = R.id.viewOneTitle;
      CactusTextView viewOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewOneTitle == null) {
        break missingId;
      }

      id = R.id.viewThreeTitle;
      CactusTextView viewThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewThreeTitle == null) {
        break missingId;
      }

      id = R.id.viewTwoTitle;
      CactusTextView viewTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTwoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and only after
      // every child check has passed.
      return new BarrierLayoutBinding((ConstraintLayout) rootView, firstView, secondView,
          thirdView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing
    // column2Barrier is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
